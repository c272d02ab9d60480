package app.ui3

import co.drasalix.gallara.util.BranchHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Sharing links in the suspend form that the in-app browser's banner page calls; the link is made
 * by the app's BranchHelper.
 */
object VideoPlayer {

    suspend fun getBannerLink(
        bannerId: String,
        url: String,
        title: String?,
        ogTitle: String?,
        ogDescription: String?,
        ogImage: String?
    ): String? = suspendCoroutine { continuation ->
        BranchHelper.getBannerLink(bannerId, url, title, ogTitle, ogDescription, ogImage) { link ->
            continuation.resume(link)
        }
    }
}
