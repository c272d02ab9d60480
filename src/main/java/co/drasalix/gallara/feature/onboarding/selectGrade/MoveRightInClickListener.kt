/*
 * Forwards a click on a cell filled by moveRightInItems to BaseSelectSchoolActivity.onItemClick
 * with the captured cell, which ignores it while isAnimating is set or the cell is hidden.
 */
package co.drasalix.gallara.feature.onboarding.selectGrade

import android.animation.AnimatorSet
import android.view.View

import co.gallara.datamodel.model.account.SchoolGradeLevel

class MoveRightInClickListener(private val cell: BaseSelectSchoolActivity.Cell,
                               private val item: SchoolGradeLevel,
                               private val activity: BaseSelectSchoolActivity,
                               private val pos: Int, private val set: AnimatorSet) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onItemClick(cell)
    }
}
