/*
 * Loads the user's favourite tutors and a list of recommended tutors from two repositories and
 * keeps them in mutable lists. It reports changes, errors and clicks to the view through one-shot
 * events. Each load first clears its own loaded flag. Each success callback then rebuilds its
 * list, removes favourites from the recommendations and checks whether both flags are set before
 * it ends the loading state and fires the change events. An error from either source ends the
 * loading state but fires no change event. A favourite count that shrinks between loads is counted
 * as an unfollow and tracked.
 */
package co.drasalix.gallara.feature.favoritelistsetting.viewmodel

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.favoritelistsetting.FavTutorRepository
import co.drasalix.gallara.feature.home.HomeGa
import co.drasalix.gallara.feature.home.mitaza.MitaZaDataSource
import co.drasalix.gallara.feature.home.mitaza.MitaZaRepository
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.tracking.LeanplumEvent
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.FavouriteTutorsData
import co.gallara.datamodel.model.account.MitaZa
import co.gallara.datamodel.model.api.BaseResponse

class FavouriteTutorsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * checkDataLoaded finishes only when both flags are true, and each getter resets its own flag,
     * so a refresh waits again for both answers.
     */
    var isFavoritedLoaded = false
    var isRecommendedLoaded = false

    val errorMsgEvent = SingleLiveEvent<String>()

    val noInternetReFetchDataEvent = SingleLiveEvent<Void>()

    val noInternetEvent = SingleLiveEvent<Void>()

    val unFollowSuccessEvent = SingleLiveEvent<Void>()

    val showFavTutorProfileEvent = SingleLiveEvent<Int>()

    val showRecTutorProfileEvent = SingleLiveEvent<Int>()

    val favoriteTutorsChanged = SingleLiveEvent<Void>()

    val recommendedTutorsChanged = SingleLiveEvent<Void>()

    val isShowEmpty = SingleLiveEvent<Boolean>()

    /**
     * The list is cleared and refilled rather than replaced, so any holder of this reference sees
     * the new contents once favoriteTutorsChanged fires.
     */
    val favouriteTutors = mutableListOf<AlteRel>()

    val recommendedTutors = mutableListOf<MitaZa>()

    var isLoading = ObservableBoolean(false)

    init {
        fetchData()
    }

    fun fetchData() {
        isLoading.set(true)
        // Unlike refresh(), this calls both repositories' refresh methods before reading from
        // them.
        FavTutorRepository.getInstance().refreshFavTutors()
        MitaZaRepository.getInstance().refreshTutors()
        getFavoriteTutors()
        getSelectedTutors()
    }

    fun refresh() {
        getFavoriteTutors()
        getSelectedTutors()
    }

    private fun getFavoriteTutors() {
        isFavoritedLoaded = false
        FavTutorRepository.getInstance().getFavTutors(object : LoadDataCallback<FavouriteTutorsData> {
            override fun onDataLoaded(data: FavouriteTutorsData) {
                // Compare against the previous list before it is replaced
                trackUnfollow(data)
                favouriteTutors.clear()
                favouriteTutors.addAll(data.alteRel)
                isFavoritedLoaded = true
                filterData()
                checkDataLoaded()
            }

            override fun onApiError(msg: String?) {
                errorMsgEvent.value = msg
                isLoading.set(false)
            }

            override fun onNetworkError() {
                noInternetEvent.call()
                isLoading.set(false)
            }
        })
    }

    private fun getSelectedTutors() {
        isRecommendedLoaded = false
        MitaZaRepository.getInstance().getTutors(object : MitaZaDataSource.LoadTopicsCallback {
            override fun onTutorsLoaded(data: List<MitaZa>) {
                // The filter uses whatever favourites are loaded at this moment. For example, with
                // favourite ids {3, 7} and recommended ids {1, 3, 5}, only 1 and 5 are kept. If
                // recommendations arrive before favourites, filterData removes any overlap later,
                // when the favourites load.
                val favTutorIds = favouriteTutors.map { it.userId }
                recommendedTutors.clear()
                recommendedTutors.addAll(data.filterNot { favTutorIds.contains(it.id) })
                isRecommendedLoaded = true
                filterData()
                checkDataLoaded()
            }

            override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
                // A null response is treated as a network failure; otherwise the response's
                // message is shown as an error.
                if (response == null) {
                    noInternetEvent.call()
                } else {
                    errorMsgEvent.value = response.response
                }
                isLoading.set(false)
            }
        })
    }

    // Removes tutors that are already favourites from the recommended list
    private fun filterData() {
        if (recommendedTutors.isNotEmpty()) {
            // The contents are copied first because recommendedTutors is cleared before it is
            // refilled from the filtered copy.
            val tempList = arrayListOf<MitaZa>()
            tempList.addAll(recommendedTutors)
            val favTutorIds = favouriteTutors.map { it.userId }
            recommendedTutors.clear()
            recommendedTutors.addAll(tempList.filterNot { favTutorIds.contains(it.id) })
        }
    }

    private fun checkDataLoaded() {
        if (isFavoritedLoaded && isRecommendedLoaded) {
            isLoading.set(false)
            favoriteTutorsChanged.call()
            recommendedTutorsChanged.call()
            // isLoading was set false just above, so this equals favouriteTutors.isEmpty(). The
            // recommended list has no effect on the empty state.
            isShowEmpty.value = !isLoading.get() && favouriteTutors.isEmpty()
        }
    }

    // A shrinking favourite list means a tutor was unfollowed
    private fun trackUnfollow(favouriteTutorsData: FavouriteTutorsData?) {
        favouriteTutorsData?.let {
            // Only the counts are compared. Going from 4 favourites to 3 fires the event, but
            // swapping one tutor for another at the same size does not. On the first load the list
            // starts empty, so nothing fires.
            if (favouriteTutors.size > favouriteTutorsData.alteRel.size) {
                unFollowSuccessEvent.call()
                trackUnFollowEvent()
            }
        }
    }

    fun onItemClick(tutorId: Int) {
        val actionRes: Int
        // An id found among the favourites opens the favourite profile. Any other id is treated as
        // a recommended tutor and also sends a Leanplum event carrying tutor_id.
        val isFavTutor = favouriteTutors.map { it.userId }.contains(tutorId)
        if (isFavTutor) {
            showFavTutorProfileEvent.postValue(tutorId)
            actionRes = R.string.action_fav_list_click
        } else {
            showRecTutorProfileEvent.postValue(tutorId)
            actionRes = R.string.action_selected_list_click
            LeanplumEvent.getTracker().event(R.string.lp_fav_list_selected_profile)
                    .param("tutor_id", tutorId.toString()).track()
        }
        AnalyticsTracker.Hit().category(R.string.category_favorite)
                .action(actionRes)
                .label(HomeGa.getTutorIdLabel(tutorId))
                .track()
    }

    /**
     * This runs once for each detected drop, however many tutors were removed.
     */
    private fun trackUnFollowEvent() {
        AnalyticsTracker.Hit().category(R.string.category_favorite)
                .action(R.string.action_fav_remove_from_list)
                .track()
        LeanplumEvent.getTracker().event(R.string.lp_button_tutor_fav_remove).track()
    }
}
