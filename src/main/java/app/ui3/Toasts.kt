/*
 * Builds Toasts with custom inflated layouts: one with centered text, and one with an icon and
 * text placed at screen center. Both return the Toast without showing it, so callers must call
 * show().
 */
package app.ui3

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.resources.LayoutIds
import app.resources.ViewIds

fun makeToast(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast {
    return Toast(context).apply {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        this.view = LayoutInflater.from(context).inflate(LayoutIds.layout_text_center_toast, null, false).apply {
            this.findViewById<TextView>(ViewIds.text).text = text
        }

        this.duration = duration
    }

}

/**
 * iconDrawable is a drawable resource id passed straight to setImageResource.
 */
fun makeCustomToast(context: Context, iconDrawable: Int, text: CharSequence, duration: Int): Toast {
    return Toast(context).apply {
        this.view = LayoutInflater.from(context).inflate(LayoutIds.layout_question_sent_toast, null, false).apply {
            this.findViewById<ImageView>(ViewIds.icon).setImageResource(iconDrawable)
            this.findViewById<TextView>(ViewIds.text).text = text
        }
        // Zero offsets keep the toast exactly at the screen center.
        setGravity(Gravity.CENTER, 0, 0)
        this.duration = duration
    }
}
