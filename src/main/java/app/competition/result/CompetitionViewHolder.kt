/*
 * Plain RecyclerView holder shared by every row type of the competition list.
 */
package app.competition.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CompetitionViewHolder(view: View) : RecyclerView.ViewHolder(view)
