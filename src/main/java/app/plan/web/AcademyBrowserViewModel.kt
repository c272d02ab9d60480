/*
 * Loads one academy by id into the academy property and signals success or failure through the
 * inherited events. Afterwards, the content-browser queries answer from that cached object and
 * fall back to defaults while it is null. A like change updates the local object, the repository
 * and a broadcast. onStop stores the loaded academy as a recent draft.
 */
package app.plan.web

import android.app.Application
import androidx.lifecycle.viewModelScope
import academy.data.AcademyRepository
import app.architecture.Result
import app.broadcast.BroadcastSender
import app.home.holder.QuestionDraft
import app.home.holder.RecentDraftManager
import app.resources.DrawableIds
import app.ui3.RemoteConfigManager
import app.ui3.composeShareUrl
import app.ui3.composeUrl
import co.gallara.datamodel.model.academy.Academy
import kotlinx.coroutines.launch

class AcademyBrowserViewModel(
    app: Application,
    private val repository: AcademyRepository,
    var academyId: String,
    var utmSource: String
) : ContentBrowserViewModel(app) {

    /**
     * Remote config is asked again on every call, so the answer can change during the session.
     */
    override fun requiresToken(): Boolean = RemoteConfigManager.hasAcademyToken()

    var academy: Academy? = null

    override fun getContent() {
        viewModelScope.launch {
            // A Loading result is ignored and leaves academy and both events untouched.
            when (val result = repository.getAcademy(academyId)) {
                is Result.Loading -> Unit
                is Result.Success -> {
                    academy = result.data
                    dataLoadedEvent.call()
                }

                is Result.Failure -> {
                    dataNotAvailableEvent.call()
                }
            }
        }
    }

    private val likedRes: Int = DrawableIds.ic_qz_bookmark_active

    private val unlikedRes: Int = DrawableIds.ic_qz_bookmark_normal

    override val contentLikedRes: Int get() = likedRes

    override val contentUnlikedRes: Int get() = unlikedRes

    /**
     * Before the academy has loaded, the link is an empty string.
     */
    override fun getContentLink(source: String) = academy?.let { academy ->
        academy.composeUrl(source, fetchedContent)
    } ?: ""

    override fun getContentSharingLink(action: (link: String) -> Unit) {
        academy?.let { academy ->
            action(academy.composeShareUrl(utmSource))
        }
    }

    override fun getContentTitle() = academy?.title.orEmpty()

    /**
     * This gives "0" when the academy is not loaded or when its visit count is null.
     */
    override fun getContentViewCount() = academy?.visitCount?.toString() ?: "0"

    override fun isContentLiked() = academy?.isLike ?: false

    override fun onStop() {
        // Nothing is saved if loading never succeeded.
        val fetchedAcademy = academy ?: return

        val manager = RecentDraftManager.getInstance()
        val draft = QuestionDraft.RecentAcademyDraft(fetchedAcademy)
        manager.saveDraft(draft)
    }

    override fun setContentLiked(liked: Boolean) {
        // The local flag is set first so that isContentLiked changes at once. The repository call
        // runs in a coroutine whose result is not checked, and the broadcast is sent without
        // waiting for it.
        academy?.let { academy ->
            academy.isLike = liked

            viewModelScope.launch {
                repository.setLiked(academy.id, liked)
            }

            BroadcastSender.sendAcademyContentLike(academy.id, liked)
        }
    }

    override fun setContentViewed() {
        academy?.let { academy ->
            viewModelScope.launch {
                repository.setViewed(academy.id)
            }
        }
    }

    override fun isShowLikeBar() = true

}
