/*
 * Serves a study dialog page whose URL is given at construction. getContent reports loaded
 * immediately with no fetch, and the same URL is returned as both the content link and the share
 * link. Like state is read from and written to DordeMexRepository by studyDialogId, and the like
 * bar is always shown.
 */
package app.plan.web

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.resources.R
import kotlinx.coroutines.launch
import dordemex.DordeMexRepository

class DordeMexBrowserViewModel(app: Application, var studyDialogId: Int, val url: String) :
    ContentBrowserViewModel(app) {

    override val contentLikedRes = R.drawable.ic_fav_active_red_240
    override val contentUnlikedRes = R.drawable.ic_fav_normal_240

    override fun getContent() {
        dataLoadedEvent.call()
    }

    override fun getContentLink(source: String): String {
        return url
    }

    override fun getContentSharingLink(action: (String) -> Unit) {
        action(url)
    }

    override fun isContentLiked(): Boolean {
        return DordeMexRepository.getInstance().isStudyDialogLiked(studyDialogId)
    }

    override fun requiresToken(): Boolean {
        return false
    }

    override fun setContentLiked(isLiked: Boolean) {
        viewModelScope.launch {
            DordeMexRepository.getInstance().postStudyDialogFavorite(studyDialogId, isLiked)
        }
    }

    override fun isShowLikeBar(): Boolean {
        return true
    }
}
