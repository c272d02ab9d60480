/*
 * Holds one tutor row's image, name, active-time and tick views, found by id once when the holder
 * is created.
 */
package co.drasalix.gallara.feature.qa.asking

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R

class QuestionTutorViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val image = view.findViewById<ImageView>(R.id.image)
    val name = view.findViewById<TextView>(R.id.name)
    val time = view.findViewById<TextView>(R.id.active_time)
    val tick = view.findViewById<ImageView>(R.id.tick)
}
