/*
 * Drives the tutor dashboard screen by loading three data sets from TutorProfileRepository: the
 * profile with ratings, the appraise (review) pages and the criteria. It then copies each result
 * into observable fields and lists that the layout binds to. Each load callback fills its fields
 * first and then sets one readiness flag; isDataReady combines the three flags and fires
 * isProfileDataLoadedEvent once after each refresh. loadData resets all state before it starts the
 * three requests. Review sorting and "load more" reuse the appraise request with the current sort,
 * and button handlers only raise SingleLiveEvents for the view to act on.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.viewmodel

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.ObservableBooleanEx
import co.drasalix.gallara.architecture.ObservableFieldEx
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.tutorprofile.common.TutorDashboardGA
import co.drasalix.gallara.feature.tutorprofile.common.TutorProfileRepository
import co.drasalix.gallara.feature.tutorprofile.profile.model.ReviewSortUiModel
import co.drasalix.gallara.feature.tutorprofile.profile.model.TutorBadgeData
import co.drasalix.gallara.interfaces.RecyclerViewListListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData
import co.gallara.datamodel.model.account.tutorsignup.SubjectCategory
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteria
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteriaComparision
import co.gallara.datamodel.model.account.tutorsignup.TutorMonthlyMission

class TutorDashboardViewModel(application: Application) : BaseTutorProfileLoadingViewModel(application) {

    /**
     * Called only from the isDataReady lambda, when all three flags are true while isRefreshing is
     * still set.
     */
    val isProfileDataLoadedEvent = SingleLiveEvent<Void>()
    val updateProfilePic = SingleLiveEvent<Void>()
    val openTutorSettingEvent = SingleLiveEvent<Void>()
    val openTutorEditProfileEvent = SingleLiveEvent<Void>()

    val onMonthlyReportNextClickEvent = SingleLiveEvent<Void>()
    val onMonthlyReportBackClickEvent = SingleLiveEvent<Void>()
    /**
     * Null means no sort is chosen: the appraise request then sends a null orderCondition, and
     * reviewSortingText falls back to the default label.
     */
    private var reviewSort: ReviewSortUiModel? = null
    val onReviewSortBtnClickEvent = SingleLiveEvent<Void>()

    val onReviewSortEvent = SingleLiveEvent<Void>()

    val onBadgeClickEvent = SingleLiveEvent<String>()
    val onCashOutBtnClickEvent = SingleLiveEvent<Void>()
    /**
     * Read from PrefManager once, when the view model is built; loadData passes its current value
     * to the profile request.
     */
    var userId = PrefManager.getId(App.appCxt())
    val tutorProfileData = ObservableField<TutorProfileData>()
    val userPicUrl = ObservableField<String>()

    /**
     * The setter calls isDataReady.update() even when the value is unchanged, so every callback
     * prompts the combined readiness to be evaluated again.
     */
    private var isTutorProfileReady: Boolean = false
        set(value) {
            if (field != value) field = value
            isDataReady.update()
        }

    private var isTutorAppraiseReady: Boolean = false
        set(value) {
            if (field != value) field = value
            isDataReady.update()
        }
    private var isTutorCriteriaReady: Boolean = false
        set(value) {
            if (field != value) field = value
            isDataReady.update()
        }

    /**
     * Has a side effect: the first evaluation that finds all three flags true after a refresh
     * fires isProfileDataLoadedEvent and clears isRefreshing. Later evaluations, such as those
     * after a sort or a load more, return true without firing the event again.
     */
    val isDataReady = ObservableBooleanEx({
        val result = isTutorProfileReady && isTutorAppraiseReady && isTutorCriteriaReady
        if (result && isRefreshing) {
            isProfileDataLoadedEvent.call()
            isRefreshing = false
        }
        result
    })

    /**
     * Starts as true, so the first full load fires the loaded event; refreshValue sets it back to
     * true for each later reload.
     */
    private var isRefreshing = true

    /**
     * Monthly mission
     */
    val monthlyMissionData = ObservableField<TutorMonthlyMission>()
    val isShowMonthlyMission = ObservableBoolean(false)
    val rateGoal = ObservableField<String>()
    val answerGoal = ObservableField<String>()
    val favoriteGoal = ObservableField<String>()
    val tutorComparisionList = ObservableArrayList<TutorCriteriaComparision>()

    /**
     * Teaching subjects
     */
    var isCurriculumExpanded = ObservableBoolean(false)
    val teachingSubjectList = ObservableArrayList<SubjectCategory>()
    /**
     * The number of subjects shown when the curriculum is collapsed.
     */
    private val topSubjectCount = 3

    /**
     * Achievements
     */
    val isBadgeListEmpty = ObservableBoolean(true)
    val badgeList = ObservableArrayList<TutorBadgeData>()
    val badgeListClickListener = object : RecyclerViewListListener {
        override fun onItemClick(viewType: Int, view: View, position: Int) {
            // The position indexes badgeList directly, so it must match the adapter bound to that
            // list.
            val eventStr = badgeList[position].id
            val outState = eventStr
            TutorDashboardGA.trackBadgeClickEvent(eventStr)
            onBadgeClickEvent.value = outState
        }
    }

    /**
     * Reviews
     */
    val isStudentComplimentListEmpty = ObservableBoolean(true)
    val studentComplimentList = ObservableArrayList<StudentComplimentData>()
    /**
     * Uses the chosen sort's desc, or the drop-down resource string when reviewSort is null.
     */
    val reviewSortingText = ObservableFieldEx<String>({
        reviewSort?.desc ?: App.getString(R.string.tutor_dashbd_reviews_drop)
    })
    val isReviewSorted = ObservableBooleanEx({
        reviewSort != null
    })
    val sortListClickListener = object : RecyclerViewListListener {
        override fun onItemClick(viewType: Int, view: View, position: Int) {
            val outState = reviewSortingList[position]
            // If getEnums gives null for the tapped label, the sort is left unchanged and nothing
            // is reloaded. Otherwise the sort is stored, the reviews are fetched again from the
            // first page, and the choice is tracked.
            ReviewSortUiModel.getEnums(outState)?.apply {
                setReviewSort(this)
                getTutorAppraise(true)
                TutorDashboardGA.trackReviewSortEvent(this.orderCondition)
            }
            // Called whether or not a sort was applied.
            onReviewSortEvent.call()
        }
    }
    /**
     * True once the last appraise response reports that its current page has reached the total
     * number of pages.
     */
    val isAllLoaded = ObservableBoolean(false)

    fun loadData() {
        // Runs before the requests, so the flags are already false and the sort already null when
        // the appraise request reads reviewSort.
        refreshValue()
        val repo = TutorProfileRepository.getInstance()
        getTutorProfileWithRatings(repo, userId)
        getTutorAppraise(true)
        getTutorCriteria(repo)
    }

    /**
     * Clearing all three flags keeps isDataReady false until every request has answered again.
     * Setting isRefreshing afterwards re-arms the loaded event; the flag setters run first and see
     * an incomplete state, so they cannot consume it.
     */
    private fun refreshValue() {
        isTutorProfileReady = false
        isTutorAppraiseReady = false
        isTutorCriteriaReady = false
        isRefreshing = true
        resetTutorAppraise()
        collapseCurriculum()
    }

    /**
     * Only the VIEW_UPDATE_AVATAR action is handled; a null intent or any other action is ignored.
     */
    fun handleBroadcastResult(intent: Intent?) {
        if (intent != null) {
            when (intent.action) {
                "VIEW_UPDATE_AVATAR" -> updateProfilePic.call()
            }
        }
    }

    fun openTutorSetting() {
        openTutorSettingEvent.call()
    }

    fun openTutorEditProfile() {
        openTutorEditProfileEvent.call()
    }

    private fun setTutorCriteriaData(tutorCriteria: TutorCriteria) {
        setMonthlyMissionData(tutorCriteria)
        setTutorCriteriaComparisionData(tutorCriteria)
    }

    private fun setMonthlyMissionData(criteria: TutorCriteria) {
        // When monthlyMission is null, nothing here changes, and isShowMonthlyMission keeps
        // whatever value it had before.
        criteria.monthlyMission?.apply {
            this@TutorDashboardViewModel.monthlyMissionData.set(this)
            this@TutorDashboardViewModel.isShowMonthlyMission.set(true)
            this@TutorDashboardViewModel.rateGoal.set(
                App.getString(
                    R.string.tutor_dashbd_mission_hint1,
                    UIUtils.getNumToFirstDecimal(this.ratingCriteria)
                )
            )
            this@TutorDashboardViewModel.answerGoal.set(
                App.getString(
                    R.string.tutor_dashbd_mission_hint2,
                    answersCriteria.toString()
                )
            )
            this@TutorDashboardViewModel.favoriteGoal.set(
                App.getString(
                    R.string.tutor_dashbd_mission_hint3,
                    favoriteCriteria.toString()
                )
            )
        }
    }

    private fun setTutorCriteriaComparisionData(criteria: TutorCriteria) {
        // Replaces the comparison list with the new response's contents instead of appending to
        // it.
        this@TutorDashboardViewModel.tutorComparisionList.clear()
        this@TutorDashboardViewModel.tutorComparisionList.addAll(criteria.criteriaCompareList)
    }

    fun onMonthlyReportNextClick() {
        onMonthlyReportNextClickEvent.call()
    }

    fun onMonthlyReportBackClick() {
        onMonthlyReportBackClickEvent.call()
    }

    private fun setSubjectData(profile: TutorProfileData) {
        // An empty list is treated like null, so a profile without subjects leaves
        // teachingSubjectList exactly as it was.
        val subjectList = profile.subjectCategories?.ifEmpty { null }
        subjectList?.apply {
            val sortedSubjectList = getSortedSubjectList(subjectList)
            teachingSubjectList.clear()
            setTopSubjectList(sortedSubjectList)
        }
    }

    private fun getSortedSubjectList(subjectList: List<SubjectCategory>): List<SubjectCategory> {
        // Sorts by questionCount from highest to lowest, then drops subjects with zero questions.
        // For example, counts [0, 5, 2] become [5, 2].
        return subjectList
            .sortedByDescending { it.questionCount }
            .filter { it.questionCount != 0 }
    }

    private fun setTopSubjectList(subjectList: List<SubjectCategory>) {
        // Caps the count at topSubjectCount: 5 sorted subjects add 3 entries, while 2 subjects add
        // both.
        val resultSize = if (subjectList.size < topSubjectCount) subjectList.size else topSubjectCount
        for (i in 0 until resultSize) {
            teachingSubjectList.add(subjectList[i])
        }
    }

    private fun collapseCurriculum() {
        // Collapses by calling the click handler, which flips the flag and rebuilds the list from
        // the tutorProfileData currently held (the previous profile during a reload).
        if (isCurriculumExpanded.get()) onExpandCurriculumBtnClick()
    }

    fun onExpandCurriculumBtnClick() {
        // The flag is flipped first, so the rebuild below uses the new state. Expanded shows every
        // subject with questions; collapsed shows the top three.
        isCurriculumExpanded.set(!isCurriculumExpanded.get())
        teachingSubjectList.clear()
        // If the profile holds no subjects, the list stays empty after the clear above.
        val subjectList = this@TutorDashboardViewModel.tutorProfileData.get()?.subjectCategories?.ifEmpty { null }
        subjectList?.apply {
            val sortedSubjectList = getSortedSubjectList(subjectList)
            if (isCurriculumExpanded.get()) {
                teachingSubjectList.addAll(sortedSubjectList)
            } else {
                setTopSubjectList(sortedSubjectList)
            }
        }
    }

    private fun setBadgeData(profile: TutorProfileData) {
        // Badge ids that getEnums cannot map are skipped, yet isBadgeListEmpty becomes false even
        // when all of them are skipped. When the profile has no badges, badgeList is not cleared;
        // only the flag is set to true.
        val tutorBadges = profile.tutorBadges?.ifEmpty { null }
        tutorBadges?.apply {
            this@TutorDashboardViewModel.badgeList.clear()
            for (data in tutorBadges) {
                TutorBadgeData.getEnums(data)?.apply {
                    this@TutorDashboardViewModel.badgeList.add(this)
                }
            }
            this@TutorDashboardViewModel.isBadgeListEmpty.set(false)
        } ?: this@TutorDashboardViewModel.isBadgeListEmpty.set(true)
    }

    fun getReviewSortingList(): ObservableArrayList<String> {
        // Builds a new list on each call: the sort labels, with the cancel label as the last
        // entry.
        val list = ObservableArrayList<String>()
        list.addAll(ReviewSortUiModel.getSortingList())
        list.add(App.getString(R.string.common_cancel))
        return list
    }

    private fun setReviewSort(value: ReviewSortUiModel?) {
        // The derived label and the isReviewSorted flag are updated only when the sort actually
        // changes.
        if (reviewSort != value) {
            reviewSort = value
            reviewSortingText.update()
            isReviewSorted.update()
        }
    }

    private fun setStudentComplimentData(tutorAppraise: TutorAppraise) {
        // Each non-empty response replaces the whole list with what the repository returned. A
        // null or empty response only sets the empty flag and keeps the old items.
        val studentComplimentList = tutorAppraise.studentComplimentList?.ifEmpty { null }
        studentComplimentList?.apply {
            this@TutorDashboardViewModel.studentComplimentList.clear()
            this@TutorDashboardViewModel.studentComplimentList.addAll(this as ArrayList<StudentComplimentData>)
            this@TutorDashboardViewModel.isStudentComplimentListEmpty.set(false)
        } ?: this@TutorDashboardViewModel.isStudentComplimentListEmpty.set(true)
    }

    private fun getTutorAppraise(isRefresh: Boolean) {
        val repo = TutorProfileRepository.getInstance()
        // Sends the current sort's orderCondition, or null when no sort is chosen.
        getTutorAppraise(repo, reviewSort?.orderCondition, isRefresh)
    }

    private fun resetTutorAppraise() {
        setReviewSort(null)
    }

    fun onReviewSortBtnClick() {
        onReviewSortBtnClickEvent.call()
    }

    fun onReviewLoadMoreClick() {
        // Passes false, so the repository's appraise state is not refreshed before the next page
        // is requested.
        getTutorAppraise(false)
    }

    fun onCashoutClick() {
        onCashOutBtnClickEvent.call()
    }

    /**
     * Repository Protocol
     */

    private fun getTutorProfileWithRatings(repo: TutorProfileRepository, userId: Int) {
        // isLoading comes from the base class; each request sets it to true before it starts.
        isLoading().set(true)
        // The cached profile is refreshed before the request, so the profile is fetched again
        // instead of reused.
        repo.refreshTutorProfileWithRatings()
        repo.getTutorProfileWithRatings(userId, TutorProfileLoadDataCallback(object : DataLoadCallback<TutorProfileData>() {
            override fun onDataLoaded(data: TutorProfileData) {
                tutorProfileData.set(data)
                userPicUrl.set(data.picUrl)
                setBadgeData(data)
                setSubjectData(data)
                // Set last, so the loaded event can fire only after the profile, badges and
                // subjects are already in place.
                isTutorProfileReady = true
            }
        }))
    }

    private fun getTutorAppraise(repo: TutorProfileRepository, orderCondition: String?, isRefresh: Boolean) {
        isLoading().set(true)
        if (isRefresh) repo.refreshTutorAppraise()
        repo.getTutorAppraise(orderCondition, TutorProfileLoadDataCallback(object : DataLoadCallback<TutorAppraise>() {
            override fun onDataLoaded(data: TutorAppraise) {
                setStudentComplimentData(data)
                // For example, currentPage 3 with totalPages 3 gives true, and currentPage 1 of 3
                // gives false.
                isAllLoaded.set(data.currentPage >= data.totalPages)
                // This also runs after sort and load-more requests; by then isRefreshing is false,
                // so the loaded event does not fire again.
                isTutorAppraiseReady = true
            }
        }))
    }

    private fun getTutorCriteria(repo: TutorProfileRepository) {
        isLoading().set(true)
        repo.refreshTutorCriteria()
        repo.getTutorCriteria(TutorProfileLoadDataCallback(object : DataLoadCallback<TutorCriteria>() {
            override fun onDataLoaded(data: TutorCriteria) {
                setTutorCriteriaData(data)
                // Set after the mission and comparison data are filled, like the other two
                // readiness flags.
                isTutorCriteriaReady = true
            }
        }))
    }
}
