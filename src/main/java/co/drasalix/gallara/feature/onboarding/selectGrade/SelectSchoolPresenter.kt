package co.drasalix.gallara.feature.onboarding.selectGrade

import co.drasalix.gallara.R
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.garvanix.phase1.common.GarvaNixRepository
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyRepository
import co.drasalix.gallara.feature.onboarding.common.TransientData
import co.drasalix.gallara.feature.quiz.simpleui.common.SimpleUIRepository
import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.LoggedinUser
import co.gallara.datamodel.model.account.SchoolGradeLevel
import co.gallara.datamodel.model.api.BaseResponse

/**
 * Default logic implementation of [SelectSchoolContract.Presenter]
 * Presenter holds on real data for user's school/grade. That data can only been sent to server after completed selection.
 */
class SelectSchoolPresenter(private val view: SelectSchoolContract.View) : SelectSchoolContract.Presenter, ApiResponseCallback {

    /**
     * Schools and schoolToGrades are rebuilt together on every successful load.
     */
    private val schools = mutableListOf<SchoolGradeLevel>()
    /**
     * The map is keyed by school name, so two schools with the same name share the grade list
     * loaded last.
     */
    private val schoolToGrades = mutableMapOf<String, List<SchoolGradeLevel>>()
    private var selectedSchool: SchoolGradeLevel? = null
    private var selectedGrade: SchoolGradeLevel? = null
    /**
     * This is the single id posted on save. It can be a school id, a school's first grade id, or
     * the chosen grade id.
     */
    private var idToSend: Int? = null

    /**
     * NONE_POSITION marks that nothing is chosen at that level. onBackPressed uses both indices to
     * tell which list is on screen.
     */
    private var gradeIndex = NONE_POSITION
    private var schoolIndex = NONE_POSITION

    init {
        view.setPresenter(this)
    }

    /**
     * Get list of schools for first data loading on both onboarding/ profile
     */
    override fun start() {
        // Every response callback hides this loading through closeLoading.
        view.loading(true)
        ApiCaller.getInstance(App.appCxt()).getSchoolTypeAndGradeLevel(this)
    }

    override fun stop() {
    }

    private fun onDataLoaded(){
        view.showFirstList(schools)
    }

    /**
     * This method only ever enables the button. Disabling is left to deselectSchool and
     * deselectGrade.
     */
    private fun showCompleteButton(){
        selectedSchool?.run {
            when {
                gradeLevels.isEmpty() -> {
                    // Selected school has no grade, add school id to send to server
                    idToSend = selectedSchool?.id
                    selectedGrade = null
                }
                // Reaching this branch means gradeLevels is non-empty, so index 0 exists.
                !isHasGrades -> {
                    // Selected school has no grade choice, send its first grade id
                    idToSend = gradeLevels[0].id
                    selectedGrade = null
                }
                else -> {
                    // Everything is normal, check selected grade to send to server
                    idToSend = selectedGrade?.id
                }
            }
        }
        idToSend?.run {
            view.completeButton(true)
        }
    }

    /**
     * Select school has 3 scenarios
     * 1. Has no grades, send id to server
     * 2. Selected school without grade choice, send 1st item id to server
     * 3. Selected school that has multiple grade/form, show to user for their choice
     */
    override fun selectSchool(position: Int) {
        // Remember position in schools list, the position will be send as clicked item
        schoolIndex = position
        // A position outside the loaded list throws here.
        selectedSchool = schools[position]
        // Call to show complete button
        showCompleteButton()
        // Animate forward to the grades/forms of school item[position]
        view.animateForward(schoolToGrades[selectedSchool!!.name], position)

        LeanplumEvent.getTracker().run {
            event(R.string.lp_button_set_school)
            track()
        }
    }

    /**
     * If the school has no grade list in the map, selectedGrade becomes null and no id is set.
     */
    override fun selectGrade(position: Int) {
        // Remember position in grades list, the position will be send as clicked item
        gradeIndex = position
        // Find selected grade from hash map
        selectedGrade = selectedSchool?.run { schoolToGrades[name] }?.get(position - 1)
        // Call to show complete button
        showCompleteButton()
        // Null means its not using this data. Item is loaded already
        view.animateForward(null, position)

        LeanplumEvent.getTracker().run {
            event(R.string.lp_button_set_grade)
            track()
        }
    }

    override fun deselectSchool(position: Int) {
        // Reset school position
        schoolIndex = NONE_POSITION
        // Notify all objects, they were reset
        selectedGrade = null
        selectedSchool = null
        // Back to school list
        view.showSchoolListBackward(schools, position)
        // Hide complete button as true selected grade/form is null
        view.completeButton(false)
    }

    override fun deselectGrade(position: Int) {
        // Reset positions, re-define grade object
        gradeIndex = NONE_POSITION
        // Notify all objects, they were reset
        selectedGrade = null
        // Back to grade list
        view.showGradeListBackward(selectedSchool?.run { schoolToGrades[name] }, position)
        // Hide complete button as true selected grade/form is null
        view.completeButton(false)
    }

    /**
     * The call does nothing until showCompleteButton has set an id.
     */
    override fun updateGrade() {
        // Make sure id to send is defined
        if (idToSend != null) {
            // Show full screen loading if is ONBOARDING scope
            if (view.pageType == 1) {
                view.fullScreenLoading(true)
            }else{
                // Show regular loading otherwise
                view.loading(true)
            }
            ApiCaller.getInstance(App.appCxt()).postUserGradeLevelId(idToSend!!, this@SelectSchoolPresenter)

            if (view.pageType == 1) {
                LeanplumEvent.getTracker()
                        .event(R.string.lp_button_complete_grade)
                        .track()
                TrackingEvent.Builder(App.appCxt())
                        .run {
                            setCategory(R.string.category_onboarding_v3)
                            // The action is set only when a sign-up method is known. Otherwise the
                            // event carries the category alone.
                            TransientData.getInstance().signUpMethod?.also {
                                setAction(App.getString(R.string.action_student_school_grade_complete, it))
                            }
                            build()
                        }
                        .track()
            }
        }
    }

    /**
     * Clicking on back button can send you 2 different places
     * 1. Back to school list if you were in grade list
     * 2. Otherwise you were at school list, close the whole view
     */
    override fun onBackPressed(): Boolean = when {
        // The school index is checked first because the grade index only matters once a school is
        // chosen.
        schoolIndex == NONE_POSITION ->
            // Currently in school list, close the view
            false
        gradeIndex == NONE_POSITION ->
            // Back to school list, keep view open
            true.also { deselectSchool(schoolIndex) }
        else ->
            // Back to grade list, keep view open
            true.also { deselectGrade(gradeIndex) }
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        closeLoading(requestCode)
        // A null request code stops here after closeLoading has already run.
        when (requestCode ?: return) {
            ApiResponseCallback.RequestCode.GET_SCHOOLTYPE_AND_GRADELEVEL -> {
                // When data is null the old lists stay in place and showFirstList is not called.
                val data = response?.data as List<SchoolGradeLevel>?
                if (data != null) {
                    schools.clear()
                    schools.addAll(data)

                    schoolToGrades.clear()
                    data.forEach {
                        schoolToGrades[it.name] = it.gradeLevels
                    }
                    onDataLoaded()
                }
            }
            ApiResponseCallback.RequestCode.UPDATE_USER_GRADELEVEL -> {
                (response?.data as LoggedinUser?)?.run {
                    PrefManager.saveUser(App.appCxt(), this)
                }
                // The stored exam coach subject id is set to 0 and the repositories are dropped
                // after the grade changes.
                PrefManager.setGarvaNixSubjectId(App.appCxt(), 0)

                // Reset cached repositories
                GarvaNixRepository.destroyInstance()
                AcademyRepository.destroyInstance()
                SimpleUIRepository.destroyInstance()

                // This is called for both page types, and for onboarding closeLoading has already
                // hidden it.
                view.fullScreenLoading(false)
                view.showSuccessToast()
                view.finishActivity()

                LeanplumVariables.getInstance().forceContentUpdate()
                BroadcastHandler.getInstance().sendUpdateGrade()
            }
            else -> {
            }
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        closeLoading(requestCode)
        // The message may be null if the response has none.
        view.showErrorMessage(response?.response)
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        closeLoading(requestCode)
        view.showNoInternetDialog()
    }

    /**
     * Onboarding shows full-screen loading for the save and regular loading for the list fetch.
     * Profile uses regular loading for both.
     */
    private fun closeLoading(requestCode: ApiResponseCallback.RequestCode?){
        when(view.pageType){
            1 -> {
                if (requestCode == ApiResponseCallback.RequestCode.UPDATE_USER_GRADELEVEL) {
                    // Hide full screen loading if is ONBOARDING scope
                    view.fullScreenLoading(false)
                }else{
                    // Hide regular loading
                    view.loading(false)
                }
            }
            2 ->
                // Loading could be either GET/ POST school/grade list, hide both
                view.loading(false)
        }
    }

    companion object {
        /**
         * A value of -1 can never be a clicked list position, so it is used to mean "no
         * selection".
         */
        const val NONE_POSITION = -1
    }

}
