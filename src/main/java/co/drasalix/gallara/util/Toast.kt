/*
 * Builds a Toast that shows an icon and text in a custom layout, centred on screen, for the given
 * duration; the caller still has to show it.
 */
package co.drasalix.gallara.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.ImageView
import android.widget.Toast

import co.drasalix.gallara.R

fun makeCustomToast(context: Context, imageRes: Int, text: CharSequence, duration: Int): Toast {
    val inflater = LayoutInflater.from(context)
    // The view is inflated without a parent, since the Toast takes it as its own view.
    val view = inflater.inflate(R.layout.layout_question_sent_toast, null, false)
    view.findViewById<ImageView>(R.id.icon).setImageResource(imageRes)
    view.findViewById<TextView>(R.id.text).text = text
    return Toast(context).apply {
        setGravity(Gravity.CENTER, 0, 0)
        setDuration(duration)
        setView(view)
    }
}
