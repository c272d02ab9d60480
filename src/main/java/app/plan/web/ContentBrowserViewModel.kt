/*
 * Base view model for content browser screens. getData optionally fetches a security token into
 * fetchedContent and then calls getContent, whose default just fires dataLoadedEvent. Subclasses
 * override the getters and the like and view hooks. Every open member defaults to a no-op, an
 * empty string or false, and getContentLink is the only member they must implement.
 */
package app.plan.web

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import architecture.getResult
import app.architecture.safeApiCall
import app.config2.AppPrefs
import co.gallara.apimodule.debugger.ApiV3
import kotlinx.coroutines.launch

abstract class ContentBrowserViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Stays -1 unless a subclass overrides it with a drawable resource.
     */
    open val contentLikedRes: Int = -1
    open val contentUnlikedRes: Int = -1

    /**
     * Public flag that BannerBrowserViewModel checks in onResume and resets after refreshing the
     * quota.
     */
    var shouldRefreshQuota = false
    /**
     * A SingleLiveEvent of Void carries no payload, only the signal that loading finished.
     */
    val dataLoadedEvent = SingleLiveEvent<Void>()
    val dataNotAvailableEvent = SingleLiveEvent<Void>()

    protected open fun requiresToken(): Boolean = false
    /**
     * Set to the token on a successful request. Otherwise it keeps its previous value, which
     * starts empty.
     */
    protected var fetchedContent = ""

    open fun getContent() {
        dataLoadedEvent.call()
    }

    // Requests a security token first when the subclass needs one, then loads the content either way.
    fun getData() {
        if (requiresToken()) {
            viewModelScope.launch {
                val result = safeApiCall {
                    ApiV3.create(AppPrefs.getSenderInfo()).postSecurityToken().getResult()
                }
                // On failure getContent still runs, so content loads without a token.
                if (result is Result.Success) {
                    fetchedContent = result.data
                }
                getContent()
            }
        } else {
            getContent()
        }
    }

    abstract fun getContentLink(source: String): String
    open fun getContentSharingLink(action: (String) -> Unit) {}
    open fun getContentTitle(): String = ""
    open fun getContentViewCount(): String = ""

    open fun setContentLiked(isLiked: Boolean) {}

    open fun isContentLiked(): Boolean = false

    open fun setContentViewed() {}

    open fun onResume() {}

    open fun onStop() {}

    open fun onOpenFromBrowser(title: String) {}

    open fun onUrlClick(message: String) {}

    open fun isShowLikeBar(): Boolean = false
}
