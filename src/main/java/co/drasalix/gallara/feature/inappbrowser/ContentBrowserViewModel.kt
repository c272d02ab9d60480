package co.drasalix.gallara.feature.inappbrowser

import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.util.Explore

abstract class ContentBrowserViewModel : androidx.lifecycle.ViewModel() {

    val dataLoadedEvent = SingleLiveEvent<Void>()
    val dataNotAvailableEvent = SingleLiveEvent<Void>()

    var shouldRefreshQuota = false

    protected var securityToken: String = ""
    private var tokenCaller: SecurityTokenCaller? = null

    // Whether a security token has to be fetched before the content is loaded
    protected open val getSecurityToken: Boolean
        get() = false

    open fun onResume() {}

    open fun onUrlClick(message: String) {}

    open fun onOpenFromBrowser(title: String) {}

    fun getData() {
        // In explore mode no token is fetched and content loads at once, with securityToken left
        // as it was (empty unless set earlier).
        if (getSecurityToken && !Explore.isExploreModeOn()) {
            val caller = object : SecurityTokenCaller() {
                override fun onFetched(token: String?) {
                    // A failed fetch or a non-string payload arrives as null and is stored as an
                    // empty string; getContent still runs, so content loads either way.
                    securityToken = token ?: ""
                    getContent()
                }
            }
            caller.getToken()
            // Held until onDestroy clears it.
            tokenCaller = caller
        } else {
            getContent()
        }
    }

    fun onDestroy() {
        tokenCaller = null
    }

    abstract fun getContentTitle(): String

    abstract fun isContentLiked(): Boolean

    abstract fun setContentLiked(isLiked: Boolean)

    abstract fun getContentLink(source: String): String

    abstract fun getContentViewCount(): String

    abstract fun getContentLikedRes(): Int

    abstract fun getContentUnlikedRes(): Int

    abstract fun getContentSharingLink(action: (String) -> Unit)

    abstract fun isShowLikeBar(): Boolean

    abstract fun setContentViewed()

    abstract fun getContent()

    open fun sendContentCtaEvent() {
    }

    open fun sendLikeEvent(isLiking: Boolean) {
    }

    open fun sendShareEvent() {
    }
}
