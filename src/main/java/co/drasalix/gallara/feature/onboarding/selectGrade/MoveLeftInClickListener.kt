/*
 * Forwards a click on a cell filled by moveLeftInItems to BaseSelectSchoolActivity.onItemClick,
 * passing only the captured cell; onItemClick decides from its lock state and slot which presenter
 * call to make.
 */
package co.drasalix.gallara.feature.onboarding.selectGrade

import android.animation.AnimatorSet
import android.view.View

import co.gallara.datamodel.model.account.SchoolGradeLevel

class MoveLeftInClickListener(private val cell: BaseSelectSchoolActivity.Cell,
                              private val item: SchoolGradeLevel,
                              val activity: BaseSelectSchoolActivity,
                              private val pos: Int, private val skip: Int,
                              private val set: AnimatorSet) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.onItemClick(cell)
    }
}
