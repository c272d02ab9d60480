/*
 * Loads the blocked-tutor list from CalvoDexRepository as soon as it is created and again on
 * request. It turns the list into rows, with a header first, and lets the user unblock tutors.
 * Outcomes go to the view through one-shot events.
 */
package app.blacklist

import android.app.Application

import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.calvodex.CalvoDexRepository
import app.ui2.BaseLoadingViewModel

import bravadex.BlacklistItem

import co.gallara.datamodel.model.account.BlockedTutor

class BlackListViewModel(
    application: Application,
    private val repository: CalvoDexRepository
) : BaseLoadingViewModel(application) {

    /**
     * Fires after an unblock succeeds, once the refreshed list has been posted.
     */
    val unblockSuccessEvent = SingleLiveEvent<Void>()
    /**
     * Fires when a fetch fails with UnknownException, so the view can offer a retry.
     */
    val noInternetReFetchDataEvent = SingleLiveEvent<Void>()
    val updateData = SingleLiveEvent<List<BlacklistItem>>()

    init {
        fetchData()
    }

    private fun updateBlackList(blackList: List<BlockedTutor>) {
        // HeaderItem is added only for a non-empty list, so two blocked tutors give three rows and
        // none give an empty list.
        val data = mutableListOf<BlacklistItem>().also {
            if (blackList.isNotEmpty()) {
                it.add(BlacklistItem.HeaderItem)
            }
            it.addAll(blackList.map { BlacklistItem.BlockedTutorUi(it) })
        }
        updateData.postValue(data)
    }

    fun executeUnCalvoDex(tutorId: Int) {
        launchCoroutine {
            val result = repository.deleteTutorFormBlackList(tutorId)
            handleResult(result) {
                // The delete result carries the remaining blacklist, so the list refreshes without
                // a second fetch.
                updateBlackList(it.blackList)
                unblockSuccessEvent.call()
            }
        }
    }

    fun fetchData() {
        launchCoroutine {
            val result = repository.getTutorBlackList()
            if (result is Result.Success) {
                updateBlackList(result.data.blackList)
            } else if (result is Result.Failure) {
                if (result.exception is UnknownException) {
                    noInternetReFetchDataEvent.call()
                } else {
                    errorMsgEvent.postValue(result.exception.message)
                }
            }
        }
    }
}
