/*
 * Supplies the in-app browser with an academy article. getContent loads it by academyId from the
 * academy repository, and the other overrides read the cached academy. While that academy is null
 * they fall back to empty values or do nothing. Loading ends in dataLoadedEvent or
 * dataNotAvailableEvent, and viewing, liking and sharing go to the repository, broadcasts and
 * tracking for that academy.
 */
package co.drasalix.gallara.feature.inappbrowser

import co.drasalix.gallara.R
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.garvanix.phase1.learningcontent.AcademyRepository
import co.drasalix.gallara.feature.quiz.simpleui.common.trackAcademyBookmarkEvent
import co.drasalix.gallara.feature.quiz.simpleui.common.trackAcademyInWebviewUrlClick
import co.drasalix.gallara.util.FeatureToggle
import co.drasalix.gallara.util.Home
import co.gallara.datamodel.model.academy.Academy

class AcademyBrowserViewModel : ContentBrowserViewModel() {

    var academyId: String? = null

    var academy: Academy? = null

    /**
     * Stays empty unless set by the caller; it is the only utm value used in share links.
     */
    var utmSource: String = ""

    override fun getContentLikedRes(): Int = R.drawable.ic_qz_bookmark_active

    override fun getContentUnlikedRes(): Int = R.drawable.ic_qz_bookmark_normal

    override fun isShowLikeBar(): Boolean = true

    override val getSecurityToken: Boolean
        get() = FeatureToggle.hasAcademyToken()

    override fun getContent() {
        // Without an id nothing is requested and neither event fires.
        val id = academyId ?: return

        AcademyRepository.getInstance().getAcademy(id, object : LoadDataCallback<Academy> {
            override fun onDataLoaded(data: Academy) {
                academy = data
                dataLoadedEvent.call()
            }

            // Network and API failures are handled alike, both firing dataNotAvailableEvent.
            override fun onNetworkError() {
                dataNotAvailableEvent.call()
            }

            override fun onApiError(msg: String?) {
                dataNotAvailableEvent.call()
            }
        })
    }

    override fun getContentTitle(): String = academy?.title ?: ""

    /**
     * Shows "0" when no academy or view count is loaded.
     */
    override fun getContentViewCount(): String = academy?.visitCount?.toString() ?: "0"

    override fun setContentViewed() {
        academy?.let {
            AcademyRepository.getInstance().setAcademyViewed(it.id)
        }
    }

    override fun isContentLiked(): Boolean = academy?.isLike ?: false

    override fun setContentLiked(isLiked: Boolean) {
        academy?.let {
            // The broadcast and the bookmark tracking send the academy's own isLike flag together
            // with its id and title.
            AcademyRepository.getInstance().setAcademyLiked(it.id)

            BroadcastHandler.getInstance().sendAcademyContentLike(it.id, it.isLike)

            trackAcademyBookmarkEvent(it.isVideo(), it.isLike, it.title)
        }
    }

    /**
     * Passes the given source and the base class's securityToken. Returns an empty string before
     * the academy is loaded.
     */
    override fun getContentLink(source: String): String = academy?.let {
        Home.composeUrl(it, source, securityToken)
    } ?: ""

    override fun getContentSharingLink(action: (String) -> Unit) {
        academy?.let {
            action.invoke(Home.composeShareUrl(it, utmSource))
        }
    }

    override fun sendLikeEvent(isLiking: Boolean) {
        academy?.let {
            sendAcademyLikeEvent(it.id, isLiking)
        }
    }

    override fun sendShareEvent() {
        academy?.let {
            sendAcademyShareEvent(it.id)
        }
    }

    override fun onUrlClick(message: String) {
        // Only clicked URLs containing "/post/" are tracked.
        if (message.contains("/post/")) trackAcademyInWebviewUrlClick(message)
    }

    override fun onOpenFromBrowser(title: String) {
        trackAcademyInWebviewUrlClick(title)
    }
}
