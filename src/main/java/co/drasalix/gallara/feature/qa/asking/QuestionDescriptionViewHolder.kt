/*
 * Caches the image, text and tick views of one list row so binding does not search the row layout
 * again; each cast fails if its id names another view type.
 */
package co.drasalix.gallara.feature.qa.asking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R

class QuestionDescriptionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val image = view.findViewById(R.id.image) as ImageView
    val text = view.findViewById(R.id.text) as TextView
    val tick = view.findViewById(R.id.tick) as ImageView
}
