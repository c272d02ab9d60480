/*
 * Maps a clicked row to a tutor and stores it as the view model's selection. The old and new rows
 * are then redrawn so the selection highlight moves.
 */
package co.drasalix.gallara.feature.home.talnoto

import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.feature.qa.asking.QuestionTutorAdapter
import co.gallara.datamodel.model.account.AlteRel

class TutorAdapter(private val viewModel: TalnoToViewModel) : QuestionTutorAdapter(viewModel) {

    override fun onItemClick(adapterPosition: Int) {
        if (adapterPosition == RecyclerView.NO_POSITION) return

        // The ask-public row selects a placeholder tutor whose userId is 0.
        if (adapterPosition == askPublicPosition) {
            // ask public
            val tutor = AlteRel().apply {
                userId = 0
            }
            notifySelectedChanged(tutor, adapterPosition)
        } else if (adapterPosition in favFirstItemPosition..favLastItemPosition) {
            // favorited
            val tutor = favorited.getOrNull(adapterPosition - favFirstItemPosition)?.takeIf { it.isActive }
            // The list index is relative to the section start: favFirstItemPosition 2 and position
            // 4 give favorited[2]. Out-of-range or inactive tutors leave the selection unchanged,
            // as in the recommended branch below.
            tutor?.let { notifySelectedChanged(it, adapterPosition) }
        } else if (adapterPosition in recFirstItemPosition..recLastItemPosition) {
            // recommended
            val tutor = recommended.getOrNull(adapterPosition - recFirstItemPosition)?.takeIf { it.isActive }
            tutor?.let { notifySelectedChanged(it, adapterPosition) }
        }
    }

    private fun notifySelectedChanged(tutor: AlteRel, adapterPosition: Int) {
        // The previous position is read before it is overwritten, so both the old row and the new
        // row are redrawn.
        val prevPosition = viewModel.lastSelectedPosition
        viewModel.select(tutor)
        viewModel.lastSelectedPosition = adapterPosition

        notifyItemChanged(prevPosition)
        notifyItemChanged(adapterPosition)
    }
}
