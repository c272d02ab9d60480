package co.drasalix.gallara.feature.onboarding.selectGrade

import co.drasalix.gallara.feature.onboarding.common.BasePresenter
import co.drasalix.gallara.feature.onboarding.common.BaseView
import co.gallara.datamodel.model.account.SchoolGradeLevel

/**
 * This contract lets the presenter drive either screen. The presenter branches only on pageType.
 */
interface SelectSchoolContract {

    /**
     * Both activities implement this interface. The presenter reads pageType to pick full-screen
     * or regular loading.
     */
    interface View: BaseView<Presenter>{
        /**
         * Define if view is used for onboarding or profile
         * 1 = onboarding
         * 2 = profile
         */
        val pageType: Int
        /**
         * Show or hide the loading indicator
         * True to show loading, False to hide it
         */
        fun loading(show: Boolean)

        /**
         * Show full screen loading for onboarding
         */
        fun fullScreenLoading(show: Boolean)

        /**
         * Show network dialog if there is no internet connection
         */
        fun showNoInternetDialog()

        /**
         * Show the complete button
         * @param show: Set True to show the button, False to hide
         */
        fun completeButton(show: Boolean)

        /**
         * Show toast
         */
        fun showSuccessToast()

        /**
         * Show the first list once the presenter receives data
         */
        fun showFirstList(items: List<SchoolGradeLevel>)

        /**
         * Animate list forward, user chose something for this action either school or grade
         */
        fun animateForward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int)

        /**
         * Animate back to the school list
         */
        fun showSchoolListBackward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int)

        /**
         * Animate back to the grade list
         */
        fun showGradeListBackward(nextItems: List<SchoolGradeLevel>?, clickedPos: Int)

        /**
         * Show error message from API
         */
        fun showErrorMessage(message: String?)

        /**
         * Finish the activity
         * For onboarding scope, it is going to call setResult(Activity.RESULT_OK) and finish activity
         * For profile scope, it just simply call finish()
         */
        fun finishActivity()
    }

    /**
     * Positions here come straight from the view. Grade positions are offset by one because the
     * presenter reads grade position - 1; for example, position 1 is the first grade.
     */
    interface Presenter: BasePresenter{

        /**
         * When user clicked on school item, call to perform animation
         * @param position: Represent position in list that was clicked by user
         * For example if there are 7 items in list and user clicked on 6th school, 6th school grade list should be showing
         */
        fun selectSchool(position: Int)

        /**
         * When user clicked on grade item, call to perform animation. Moving forward to complete data submission
         * @param position: It represents clicked position in grade list
         */
        fun selectGrade(position: Int)

        /**
         * Go back to school list
         * @param position: It represents clicked position in school list
         */
        fun deselectSchool(position: Int)

        /**
         * Go back to grade list
         * @param position: It represents clicked position in grade list
         */
        fun deselectGrade(position: Int)

        /**
         * Update user's grade/school to server
         */
        fun updateGrade()

        /**
         * Back button can either be physically clicked, on screen or on onBackPressed(), both scenario will call same function
         * @return True if the lists went one step back, return False to close self
         */
        fun onBackPressed(): Boolean
    }

}
