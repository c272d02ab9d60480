/*
 * Loads the recent-ask and favourite tutor lists at the same time and publishes them together in
 * tutorListData as one ordered list of sections.
 */
package alterel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.RecentAskTutorList
import kotlinx.coroutines.async

class TutorListViewModel(application: Application) : BaseLoadingViewModel(application) {
    val tutorListData: MutableLiveData<List<ListItem>> = MutableLiveData()
    val openTutorProfileEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    private suspend fun fetchFavoriteTutors(): Result<FavouriteTutorsData> {
        return FavTutorRepository.getInstance().getFavTutors()
    }

    private suspend fun fetchRecentAskTutors(): Result<RecentAskTutorList> {
        return FavTutorRepository.getInstance().getRecentAskTutors()
    }

    fun refresh() {
        // Asks the repository to refresh its favourite tutors before fetch reads both lists again.
        FavTutorRepository.getInstance().refreshFavTutors()
        fetch()
    }

    fun fetch() {
        sendApi {
            // Both requests are started before either is awaited, so they run concurrently.
            val favoriteTutorTask = async {
                fetchFavoriteTutors()
            }
            val recentAskTutorTask = async {
                fetchRecentAskTutors()
            }
            val favoriteTutorsResult = favoriteTutorTask.await()
            val recentAskTutorsResult = recentAskTutorTask.await()

            val combinedData = mutableListOf<ListItem>()

            // Sections are added in this order, recent before favourites, whichever request
            // finished first; a null tutors list becomes an empty section.
            handleResult(recentAskTutorsResult) { data ->
                combinedData.add(ListItem.RecentAskTutors(data?.tutors ?: listOf()))
            }

            handleResult(favoriteTutorsResult) { data ->
                combinedData.add(ListItem.FavoriteTutors(data))
            }

            // The list is published once, after both results are handled.
            tutorListData.value = combinedData
        }
    }
}
