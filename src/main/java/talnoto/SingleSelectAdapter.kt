/*
 * Adds single-selection highlighting to QuestionTutorAdapter: every selectItem call records the
 * new position and redraws both the previous row and the new one.
 */
package talnoto

import app.asking.QuestionTutorAdapter

class SingleSelectAdapter(selectedUserId: Int) : QuestionTutorAdapter(selectedUserId) {

    /**
     * -1 means nothing has been selected yet.
     */
    private var selectedPosition: Int = -1

    private fun setSelectedPosition(position: Int) {
        val lastSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastSelectedPosition)
        notifyItemChanged(position)
    }

    override fun selectItem(position: Int) {
        super.selectItem(position)
        setSelectedPosition(position)
    }

}
