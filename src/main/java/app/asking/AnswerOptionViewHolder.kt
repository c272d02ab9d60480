/*
 * A plain view holder for one answer option; AnswerOptionAdapter does all binding and click
 * handling.
 */
package app.asking

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AnswerOptionViewHolder(view: View) : RecyclerView.ViewHolder(view)
