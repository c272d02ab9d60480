/*
 * Runs the onboarding version of the school and grade picker. It reuses the base activity's list
 * handling and adds a sliding complete button and a back arrow that shows only after moving
 * forward from the school list. Both controls route through onClick to the presenter. Finishing
 * returns RESULT_OK to the caller that started it for REQUEST_SELECTING_SCHOOL.
 */
package co.drasalix.gallara.feature.onboarding.selectGrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import co.drasalix.gallara.R
import co.drasalix.gallara.key.RequestKey
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.account.SchoolGradeLevel

/**
 * View implementation of [SelectSchoolContract.View] referring to onboarding flow
 * This class should only implements methods that are only for onboarding specifically. Common methods should write into [BaseSelectSchoolActivity]
 */
class OnboardingSelectSchoolActivity : BaseSelectSchoolActivity() {

    override var dialogManager: DialogManager? = DialogManager(supportFragmentManager)
    // 1 = onboarding page type
    override var pageType: Int = 1
    override var layoutResource: Int = R.layout.activity_select_grade_onboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.back_arrow)?.run {
            setOnClickListener(::onClick)
            // back button is hidden until the user moves forward
            visibility = View.GONE
        }
    }

    override fun completeButton(show: Boolean) {
        if (show) {
            // Slide button up into place
            findViewById<GallaraCommonButton>(R.id.complete_button).run {
                // The button returns to its layout position after a 300 ms delay; its click
                // listener is attached here, on the first show.
                animate().translationY(0f).setDuration(300).setStartDelay(300).start()
                setOnClickListener(::onClick)
            }
        }else{
            // Slide button down out of view
            findViewById<GallaraCommonButton>(R.id.complete_button).run {
                // Hiding moves the button down by bottom_translation_y at once, with no start
                // delay.
                animate().translationY(resources.getDimension(R.dimen.bottom_translation_y)).setDuration(300).setStartDelay(0).start()
            }
        }
    }

    override fun onBackPressed(){
        // The presenter's result is ignored and the default back action is never called, so back
        // on the school list leaves the screen open.
        presenter.onBackPressed()
    }

    override fun onClick(view: View) {
        // Clicks are dropped while a list animation or a request is running, so a grade cannot be
        // sent twice or mid-transition.
        if (!isAnimating && !isLoading) {
            when(view.id){
                R.id.complete_button -> presenter.updateGrade()
                R.id.back_arrow -> onBackPressed()
            }
        }
    }

    private fun toggleBackArrow(show: Boolean){
        findViewById<ImageView>(R.id.back_arrow)?.run {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun animateForward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int) {
        super.animateForward(nextItems, clickedPos)
        // Show back button
        toggleBackArrow(true)
    }


    override fun showSchoolListBackward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int) {
        // Returning to the school list means there is no earlier step, so the arrow is hidden
        // again.
        super.showSchoolListBackward(nextItems, clickedPos)
        // Hide back button
        toggleBackArrow(false)
    }

    override fun finishActivity() {
        // The guard keeps a second completion callback from setting the result on an activity that
        // is already closing.
        if (!isFinishing){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun startActivity(activity: Activity, screen: String) {
            if (!activity.isFinishing) {
                activity.startActivityForResult(Intent(activity, OnboardingSelectSchoolActivity::class.java), RequestKey.REQUEST_SELECTING_SCHOOL)
                LeanplumEvent.trackState(screen)
                TrackingEvent.trackScreen(screen)
            }
        }

    }

}
