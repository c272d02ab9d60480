/*
 * Serves study posts, study tip topics and a post snapshot from a single shared repository,
 * answering from in-memory caches before asking the remote data source. Study posts arrive in
 * pages: each successful page is appended to one cached list, its last post id becomes the cursor
 * for the next request, and web URLs in text dialogs are turned into empty link previews. Those
 * previews are later filled or dropped per dialog, and likes and plan purchases change cached
 * objects in place. The refresh methods only call setExpired on the matching cache.
 */
package dordemex

import android.util.Patterns
import android.webkit.URLUtil

import app.architecture.Result
import app.ui3.HtmlHelper

import architecture.ResultUtils.getSuccessResult
import architecture.mapError
import architecture.ResultUtils.saveToCache

import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.dordemex.HtmlPreviewMetadata
import co.gallara.datamodel.model.dordemex.StudyDialog
import co.gallara.datamodel.model.dordemex.StudyPost
import co.gallara.datamodel.model.dordemex.StudyPostSnapshot
import co.gallara.datamodel.model.dordemex.StudyPostsData
import co.gallara.datamodel.model.dordemex.StudyTip
import co.gallara.datamodel.model.dordemex.StudyTipTopic

import java.util.regex.Matcher

class DordeMexRepository private constructor() {

    companion object {
        private var instance: DordeMexRepository? = null

        @JvmStatic
        fun destroyInstance() {
            // Also clears the HtmlHelper singleton, which isNeedFetchHtmlPreview uses to load
            // preview metadata.
            HtmlHelper.destroyInstance()
            instance = null
        }

        @JvmStatic
        fun getInstance(): DordeMexRepository {
            // The second check inside the lock keeps a thread that waited for the lock from
            // replacing an instance another thread has just built.
            return instance ?: synchronized(DordeMexRepository::class.java) {
                instance ?: DordeMexRepository().also { instance = it }
            }
        }
    }

    private val remoteDataSource = DordeMexRemoteDataSource()

    private var studyPostsCache = Cache<StudyPostsRepositoryData>()
    private var studyTipTopicsCache = Cache<List<StudyTipTopic>>()
    private var studyPostSnapshotCache = Cache<StudyPostSnapshot>()

    /**
     * Searches the dialogs of every cached post and returns the first id match, or null when
     * nothing is cached or the id is absent.
     */
    private fun findStudyDialogById(dialogId: Int) = studyPostsCache.get()?.let { data ->
        val allStudyDialogs = data.studyPosts.flatMap { it.studyDialogs }
        allStudyDialogs.find { it.dialogId == dialogId }
    }

    private fun extractHtmlPreviews(studyDialog: StudyDialog) {
        if (studyDialog.contentType != "text" || studyDialog.description.isNullOrEmpty()) return

        val matcher: Matcher = Patterns.WEB_URL.matcher(studyDialog.description!!)
        while (matcher.find()) {
            val url = matcher.group()
            // Scanning stops at the first match URLUtil rejects, so later URLs in the same
            // description get no preview, e.g. a bare "example.com" found before an https link.
            if (!URLUtil.isValidUrl(url)) break
            val previewData = HtmlPreviewMetadata(url)
            val updatedHtmlPreviews = studyDialog.htmlPreviews.apply {
                // Previews are keyed by URL, so a repeated URL or a second scan of the same dialog
                // adds no duplicate placeholder.
                if (none { it.webUrl == url }) add(previewData)
            }
            studyDialog.htmlPreviews = updatedHtmlPreviews
        }
    }

    /**
     * Puts the post first in the cached list; does nothing when no posts are cached, and leaves
     * the paging cursor unchanged.
     */
    fun appendNewStudyPost(studyPost: StudyPost) {
        studyPostsCache.get()?.also { studyPostsData ->
            studyPostsData.studyPosts.apply { add(0, studyPost) }
        }
    }

    fun findCachedStudyPostByDialogId(dialogId: Int) =
        studyPostsCache.get()?.studyPosts?.find { studyPost ->
            studyPost.studyDialogs.any { studyDialog -> studyDialog.dialogId == dialogId }
        }

    fun findStudyTipTopicById(id: Int) =
        studyTipTopicsCache.get()?.find { it.id == id }

    fun getCacheStudyPostsData(): StudyPostsRepositoryData? {
        return studyPostsCache.get()
    }

    suspend fun getSingleStudyPost(postId: Int) = remoteDataSource.getSingleStudyPost(postId)

    suspend fun getStudyPostSnapshot(): Result<StudyPostSnapshot> {
        // Returns the cached success if there is one; otherwise the remote result is handed to
        // saveToCache and returned as it is.
        return getSuccessResult(studyPostSnapshotCache) ?: remoteDataSource.getStudyPostSnapshot().also {
            saveToCache(it, studyPostSnapshotCache)
        }
    }

    suspend fun getStudyPosts(): Result<StudyPostsRepositoryData> {
        // Once the cached data says there are no more posts, the remote source is skipped and the
        // accumulated list is returned.
        studyPostsCache.get()?.takeIf { !it.hasMorePost }?.let { return Result.Success(it) }

        // Null on the first load, so the remote source is asked for the newest page.
        val postId = studyPostsCache.get()?.cachedOldestPostId

        return when (val result = remoteDataSource.getStudyPosts(postId)) {
            is Result.Success -> {
                saveStudyPostsDataToCache(result.data)
                // Returns the whole accumulated list rather than only the new page; the cache is
                // non-null here because the previous line sets it when empty.
                Result.Success(studyPostsCache.get()!!)
            }
            is Result.Loading -> Result.Loading()
            is Result.Failure -> result.mapError()
        }
    }

    suspend fun getStudyTipTopics(): Result<List<StudyTipTopic>> {
        return getSuccessResult(studyTipTopicsCache) ?: remoteDataSource.getStudyTipTopics().also {
            saveToCache(it, studyTipTopicsCache)
        }
    }

    /**
     * Returns false when a title is already present, and true after any fetch, whether the
     * metadata was kept or removed.
     */
    suspend fun HtmlPreviewMetadata.isNeedFetchHtmlPreview(dialogId: Int): Boolean {
        if (title.isNotEmpty()) return false //是否需要API取出title與image

        val metadata = HtmlHelper.getInstance().getHtmlPreviewMetadata(webUrl) //API取出metadata
        saveOrRemoveHtmlPreview(dialogId, metadata)

        return true
    }

    fun isStudyDialogLiked(dialogId: Int) = findStudyDialogById(dialogId)?.isLiked ?: false

    /**
     * Enables only the dialogs and tips cached at this moment; items loaded later are not changed
     * here.
     */
    fun onDordeMexPlanPurchase() {
        studyPostsCache.get()?.also { studyPostsData ->
            val enabledCallback: (StudyDialog) -> Unit = { it.enabled = true }
            studyPostsData.studyPosts.flatMap { it.studyDialogs }.forEach(enabledCallback)
        }

        studyTipTopicsCache.get()?.also { studyTipTopics ->
            val enabledCallback: (StudyTip) -> Unit = { it.enabled = true }
            studyTipTopics.flatMap { it.studyTips }.forEach(enabledCallback)
        }
    }

    suspend fun postStudyDialogFavorite(dialogId: Int, isFavorite: Boolean) {
        // The cached like state changes before the remote call, so it keeps the new value even if
        // the request fails.
        findStudyDialogById(dialogId)?.isLiked = isFavorite
        remoteDataSource.postStudyDialogFavorite(dialogId, isFavorite)
    }

    fun refreshStudyPostSnapshot() = studyPostSnapshotCache.setExpired()

    fun refreshStudyPosts() = studyPostsCache.setExpired()

    fun refreshStudyTipTopics() = studyTipTopicsCache.setExpired()

    fun HtmlPreviewMetadata.saveOrRemoveHtmlPreview(dialogId: Int, htmlPreview: HtmlPreviewMetadata) {
        findStudyDialogById(dialogId)?.also { studyDialog ->
            studyDialog.htmlPreviews.apply {
                // Matches on the receiver's URL, not on the fetched metadata, so an entry whose
                // URL is missing from the list leaves the list unchanged.
                val index = indexOfFirst { it.webUrl == this@saveOrRemoveHtmlPreview.webUrl }
                if (index >= 0) {
                    if (htmlPreview.title.isNotEmpty()) {
                        set(index, htmlPreview)
                    } else {
                        // Fetched metadata without a title removes the placeholder, so the dialog
                        // shows no empty preview.
                        removeAt(index)
                    }
                }
            }
        }
    }

    fun saveStudyPostsDataToCache(data: StudyPostsData) {
        data.studyPosts.flatMap { it.studyDialogs }.forEach { extractHtmlPreviews(it) }

        // The last post of the page is taken as the oldest; an empty page sets the cursor to null.
        val cachedOldestPostId = data.studyPosts.lastOrNull()?.postId

        studyPostsCache.get()?.also {
            it.studyPosts.addAll(data.studyPosts)
            it.hasMorePost = data.hasMorePost
            it.cachedOldestPostId = cachedOldestPostId
        } ?: run {
            // The page is copied into a new mutable list so that later appends and inserts never
            // change the caller's list.
            studyPostsCache.set(StudyPostsRepositoryData(data.studyPosts.toMutableList(), data.hasMorePost, cachedOldestPostId))
        }
    }

    data class StudyPostsRepositoryData(
        var studyPosts: MutableList<StudyPost>,
        var hasMorePost: Boolean,
        var cachedOldestPostId: Int?
    )
}
