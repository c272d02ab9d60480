/*
 * Holds the image, text and tick views of one description row, found once when the holder is built
 * so binding does not repeat the lookups.
 */
package app.asking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class QuestionDescriptionViewHolder(val view: View): RecyclerView.ViewHolder(view) {
    val image: ImageView = itemView.findViewById(ViewIds.image)
    val text: TextView = itemView.findViewById(ViewIds.text)
    val tick: ImageView = itemView.findViewById(ViewIds.tick)
}
