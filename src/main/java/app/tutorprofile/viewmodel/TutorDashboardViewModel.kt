/*
 * Backs a tutor dashboard screen: on creation it clears the review sort, then fetches the rated
 * profile, the review appraisal and the graph data in parallel through the shared repository. Once
 * all three are handled, it fires a one-shot event. Successful results are stored in
 * tutorProfileData, which getBadgeList reads, or pushed into observable fields. Review sorting and
 * load-more reuse the appraisal fetch with the current sort order. Clicks and one broadcast action
 * become single events for the view to observe.
 */
package app.tutorprofile.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.architecture.Result as ApiResult
import app.architecture.SingleLiveEvent
import app.tutorprofile.repository.TutorProfileRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.account.TutorProfileData
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import co.gallara.datamodel.model.tutor.dashboard.TutorGraphData
import kotlinx.coroutines.async
import tutor.model.SortOrder
import tutor.model.TutorBadgeType

class TutorDashboardViewModel(application: Application) : BaseLoadingViewModel(application) {

    private val tutorRepository = TutorProfileRepository.getInstance()
    val isProfileDataLoadedEvent = SingleLiveEvent<Void>()
    val updateProfilePic = SingleLiveEvent<Void>()
    val openTutorSettingEvent = SingleLiveEvent<Void>()
    val openTutorEditProfileEvent = SingleLiveEvent<Void>()
    val onReviewSortBtnClickEvent = SingleLiveEvent<Void>()
    val graphsData = MutableLiveData<List<TutorGraphData>>()

    var tutorProfileData: TutorProfileData? = null

    init {
        loadData()
    }

    private val tutorAppraiseEvent = SingleLiveEvent<TutorAppraise>()
    private val reviewSortUpdatedEvent = SingleLiveEvent<SortOrder>()

    private fun loadData() {
        sendApi {
            resetReviewSort()

            // Profile, appraise and graphs are fetched concurrently
            val data1 = async { this@TutorDashboardViewModel.fetchTutorRatingsProfile() }
            // Passing true refreshes the appraisal in the repository before it is read on the
            // first load.
            val data2 = async { this@TutorDashboardViewModel.fetchTutorAppraise(true) }
            val data3 = async { this@TutorDashboardViewModel.fetchTutorGraphs() }

            // Each await suspends until its own fetch ends, so handleResults receives all three
            // results in a fixed order: profile, appraisal, graphs.
            mutableListOf(data1.await(), data2.await(), data3.await()).handleResults {
                isProfileDataLoadedEvent.call()
            }
        }
    }

    private suspend fun fetchTutorGraphs(): ApiResult<List<TutorGraphData>> {
        val result = tutorRepository.getTutorGraphs()
        if (result is ApiResult.Success) {
            graphsData.value = result.data
        }
        return result
    }

    private suspend fun fetchTutorRatingsProfile(): ApiResult<TutorProfileData> {
        // The refresh is awaited before the read, so the two repository calls never overlap.
        tutorRepository.refreshTutorProfileWithRatings()
        val result = tutorRepository.getTutorRatingsProfile()
        if (result is ApiResult.Success) {
            tutorProfileData = result.data
        }
        return result
    }

    private suspend fun fetchTutorAppraise(dataRefresh: Boolean): ApiResult<TutorAppraise> {
        if (dataRefresh) tutorRepository.refreshTutorAppraise()
        // A null sort passes a null order condition, which is the case right after loadData resets
        // the sort.
        val result = tutorRepository.getTutorAppraise(reviewSort?.orderCondition)
        if (result is ApiResult.Success) {
            getTutorAppraiseEvent.value = result.data
        }
        return result
    }

    private fun loadTutorAppraise(dataRefresh: Boolean) {
        // Load-more passes false, so the appraisal is read again without a refresh first.
        sendApi { fetchTutorAppraise(dataRefresh) }
    }

    private fun resetReviewSort() {
        clearReviewSort()
    }

    private fun clearReviewSort() {
        setReviewSort(null)
    }

    private var reviewSort: SortOrder? = null

    private fun setReviewSort(newSort: SortOrder?) {
        // The equality guard stops repeat emissions: clearing an already null sort, or choosing
        // the current order again, sends no event.
        if (reviewSort != newSort) {
            reviewSort = newSort
            reviewSortUpdatedEvent.value = newSort
        }
    }

    fun getBadgeList(): List<TutorBadgeType>? {
        // Returns null when no profile is loaded or its badge list is empty. Badges that getEnums
        // cannot match are dropped by mapNotNull.
        return tutorProfileData?.tutorBadges?.takeIf { it.isNotEmpty() }?.mapNotNull {
            TutorBadgeType.getEnums(it)
        }
    }

    val getTutorAppraiseEvent: SingleLiveEvent<TutorAppraise>
        get() = tutorAppraiseEvent

    fun onReviewLoadMoreClick() {
        loadTutorAppraise(false)
    }

    fun onReviewSortBtnClick() {
        onReviewSortBtnClickEvent.call()

    }

    fun onReviewSorted(reviewSort: String) {
        // An unrecognised sort string is ignored. A valid one is stored first, so the refreshed
        // fetch uses its order condition.
        SortOrder.getEnums(reviewSort)?.let {
            setReviewSort(it)
            loadTutorAppraise(true)
        }
    }

    fun openTutorEditProfile() {
        openTutorEditProfileEvent.call()
    }

    fun openTutorSetting() {
        openTutorSettingEvent.call()
    }

    fun handleBroadcastResult(intent: Intent?) {
        // Only the avatar-update action reacts; a null intent or any other action does nothing.
        when (intent?.action) {
            "VIEW_UPDATE_AVATAR" -> updateProfilePic.call()
        }
    }

    fun getReviewSortUpdatedEvent(): SingleLiveEvent<SortOrder> = reviewSortUpdatedEvent
}
