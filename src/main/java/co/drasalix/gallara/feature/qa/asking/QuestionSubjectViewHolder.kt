/*
 * Holds a subject row's title text and its tick and arrow icons, each looked up once by id when
 * the holder is created.
 */
package co.drasalix.gallara.feature.qa.asking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R

class QuestionSubjectViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val tick: ImageView = view.findViewById(R.id.tick)
    val arrow: ImageView = view.findViewById(R.id.arrow)
}
