/*
 * Loads the user's blocked tutors and unblocks them, holding the list and a loading flag for data
 * binding. Both requests go through ApiCaller with this object as the callback. Each response
 * clears isLoading and then either refills blackListItems or fires a one-shot event that the
 * fragment shows as a dialog or toast. Unblocking starts from a row's popup menu.
 */
package co.drasalix.gallara.feature.bravadex.viewmodel

import android.app.Application
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.interfaces.RecyclerViewListListener
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.account.BlackList
import co.gallara.datamodel.model.account.BlockedTutor
import co.gallara.datamodel.model.api.BaseResponse

class BlackListViewModel(application: Application) : AndroidViewModel(application),
        ApiResponseCallback, RecyclerViewListListener {

    val errorMsgEvent: MutableLiveData<String> = SingleLiveEvent<String>()
    val noInternetReFetchDataEvent = SingleLiveEvent<Void>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val unblockSuccessEvent = SingleLiveEvent<Void>()

    /**
     * The RecyclerView is bound to this list, and the list is only changed through updateData.
     */
    var blackListItems = ObservableArrayList<BlockedTutor>()
    var isLoading = ObservableBoolean(false)

    /**
     * Loading starts as soon as the view model is created, so the fragment's first lookup sends
     * the request.
     */
    init {
        fetchData()
    }

    /**
     * The unblock response also carries the whole remaining list, so both request codes refill the
     * list the same way. Only an unblock also raises the toast event.
     */
    override fun onApiResponseSuccess(requestCode: RequestCode?, response: BaseResponse<*>?) {
        isLoading.set(false)
        when (requestCode) {
            RequestCode.GET_TUTOR_BLACK_LIST -> {
                val blackList = (response?.data as BlackList)
                updateData(blackList.blackList)
            }

            RequestCode.UNBLOCK_TUTOR -> {
                val blackList = (response?.data as BlackList)
                updateData(blackList.blackList)
                unblockSuccessEvent.call()
            }
            else -> {}
        }
    }

    override fun onApiResponseError(requestCode: RequestCode?, response: BaseResponse<*>?) {
        isLoading.set(false)
        errorMsgEvent.postValue(UIUtils.getFormattedErrorMessage(App.appCxt(), response))
    }

    /**
     * A failed list fetch gets a dialog with retry. A failed unblock only gets the plain
     * no-internet dialog.
     */
    override fun onApiResponseFailed(requestCode: RequestCode?, msg: String?) {
        isLoading.set(false)

        when (requestCode) {
            RequestCode.GET_TUTOR_BLACK_LIST -> {
                noInternetReFetchDataEvent.call()
            }

            else -> {
                noInternetEvent.call()
            }
        }
    }

    fun fetchData() {
        isLoading.set(true)
        ApiCaller.getInstance(App.appCxt()).getTutorBlackList(this)
    }

    /**
     * adapterPos is used directly as an index into blackListItems, so it must lie inside that
     * list. The tracking event is recorded when the request is sent, before the server answers.
     */
    fun executeUnCalvoDex(adapterPos: Int) {
        isLoading.set(true)
        ApiCaller.getInstance(App.appCxt())
                .deleteTutorFormBlackList(blackListItems[adapterPos].id, this)
        trackUnBlockEvent()
    }

    override fun onItemClick(viewType: Int, view: View?, adapterPos: Int) {
        // The popup appears only when the clicked row has a view with the id more. It is anchored
        // to that view and aligned right.
        view?.findViewById<View>(R.id.more)?.run {
            PopupMenu(context, this@run, Gravity.RIGHT).apply {
                menuInflater.inflate(R.menu.menu_blacklist, menu)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_unblock -> {
                            executeUnCalvoDex(adapterPos)
                            return@setOnMenuItemClickListener true
                        }

                        else -> return@setOnMenuItemClickListener false
                    }
                }
                show()
            }
        }
    }

    private fun trackUnBlockEvent() {
        TrackingEvent.trackClickEvent(
                R.string.category_block,
                R.string.action_ublock_from_list)

        LeanplumEvent.getTracker().event(R.string.lp_button_tutor_unblock).track()
    }

    /**
     * Clearing and then adding replaces every item. For example, with 3 old tutors and 2 returned,
     * exactly those 2 remain, and nothing is merged by id.
     */
    private fun updateData(data: List<BlockedTutor>) {
        blackListItems.apply {
            clear()
            addAll(data)
        }
    }
}
