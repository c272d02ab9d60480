/*
 * Drives a study room screen by loading study posts, group info and study tip topics from a
 * repository and turning user actions into one-shot UI events. Loaded posts are flattened into one
 * row list, postItems, which the preview prefetch, impression tracking and new-post scrolling all
 * index by row position. fetchAll calls the repository's two refresh methods before starting the
 * three loads. Clicks on disabled dialogs or tips go to the plan purchase flow instead. After a
 * purchase, the cached posts are applied again and the open tip topic is emitted again.
 */
package dordemex

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.ui3.DordeMexBrowserConfig
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.dordemex.StudyDialog
import co.gallara.datamodel.model.dordemex.StudyGroupInfo
import co.gallara.datamodel.model.dordemex.StudyTip
import co.gallara.datamodel.model.dordemex.StudyTipTopic
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import app.config.WebLinks
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import notificationsetting.NotificationSettingRemoteDataSource
import app.payment.helper.PurchaseRepository
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel

class DordeMexRoomViewModel(application: Application) : BaseLoadingViewModel(application) {

    @VisibleForTesting
    val dordeMexRepository = DordeMexRepository.getInstance()

    @VisibleForTesting
    val purchaseRepository = PurchaseRepository.getInstance()

    val postUpdatedEvent = SingleLiveEvent<List<ContentItem>>()
    val postsAllLoadedEvent = SingleLiveEvent<Boolean>()
    val htmlPreviewsUpdatedEvent = SingleLiveEvent<Int>()
    /**
     * Unlike the other events this is plain MutableLiveData, so the last group info stays held and
     * is delivered again to a new observer.
     */
    val updateGroupInfoEvent = MutableLiveData<StudyGroupInfo>()
    val updateStudyTipTopicsEvent = SingleLiveEvent<List<StudyTipTopic>>()
    val showImageEvent = SingleLiveEvent<String>()
    val deepLinkEvent = SingleLiveEvent<String>()
    val openWebViewEvent = SingleLiveEvent<DordeMexBrowserConfig>()
    val openFileEvent = SingleLiveEvent<DordeMexBrowserConfig>()
    val showPackageInfoDrawer = SingleLiveEvent<CheckoutCollection>()
    val showChooseMorePlans = SingleLiveEvent<Void>()
    val scrollToNewPostEvent = SingleLiveEvent<Int>()
    val updateStudyTipsDialogEvent = SingleLiveEvent<StudyTipTopic>()

    /**
     * Set from outside this class; onDordeMexPlanPurchase reads it to emit the current topic again
     * once a purchase completes.
     */
    var selectedStudyTipTopicId: Int? = null

    /**
     * Flattened rows exactly as last emitted by postUpdatedEvent, so an index here is a row
     * position in the list the UI shows.
     */
    private var postItems: List<ContentItem> = listOf()
    /**
     * Dialog ids already counted as seen; the contains check keeps each id once, and ids are only
     * ever added.
     */
    private val trackedDialogIds: MutableList<Int> = mutableListOf()

    /**
     * Starts one async block per preview entry without awaiting any of them; each block that
     * reports a needed fetch emits the dialog id, so one dialog can be emitted several times.
     */
    private fun prefetchHtmlPreviews(dialog: StudyDialog) {
        viewModelScope.launch {
            for (metadata in dialog.htmlPreviews) {
                async {
                    val needFetch = with(dordeMexRepository) { metadata.isNeedFetchHtmlPreview(dialog.dialogId) }
                    if (needFetch) {
                        htmlPreviewsUpdatedEvent.value = dialog.dialogId
                    }
                }
            }
        }
    }

    private fun loadStudyTipTopics() {
        viewModelScope.launch {
            handleResult(
                result = dordeMexRepository.getStudyTipTopics(),
                successAction = {
                    updateStudyTipTopicsEvent.value = it
                },
            )
        }
    }

    /**
     * Posts are walked in reverse, and each adds an optional time row and then its dialogs: posts
     * [A(t1; d1, d2), B(no time; d3)] become [d3, Time(t1), d1, d2].
     */
    private fun applyStudyPosts(data: DordeMexRepository.StudyPostsRepositoryData) {
        val items = mutableListOf<ContentItem>()
        data.studyPosts.reversed().forEach { post ->
            post.publishTime?.let {
                items.add(ContentItem.PostTimeModel(it))
            }
            post.studyDialogs.forEach { dialog ->
                items.add(ContentItem.PostDialogModel(dialog))
            }
        }

        postItems = items
        postUpdatedEvent.value = items
        // The list counts as fully loaded only when the repository reports no more posts.
        val allLoaded = !data.hasMorePost
        postsAllLoadedEvent.value = allLoaded
    }

    private fun showPlanPage() {
        // Roles other than student get no plan page at all.
        if (AppPrefs.role != Role.STUDENT) return

        sendApi {
            handleResult(
                result = purchaseRepository.getDordeMexPlans(),
                successAction = {
                    if (it.checkoutCollections.size == 1) {
                        showPackageInfoDrawer.value = it.checkoutCollections.firstOrNull()
                    } else {
                        showChooseMorePlans.call()
                    }
                },
            )
        }
    }

    /**
     * The old lastIndex is read before applyStudyPosts replaces postItems, so a list of 5 rows
     * gives lastIndex 4 and a scroll to 5, and an empty list gives -1 and a scroll to 0.
     */
    fun appendNewStudyPost(postLogId: Int) {
        viewModelScope.launch {
            handleResult(
                result = dordeMexRepository.getSingleStudyPost(postLogId),
                successAction = {
                    dordeMexRepository.appendNewStudyPost(it)

                    val positionStart = postItems.lastIndex
                    val data = dordeMexRepository.getCacheStudyPostsData()
                    if (data != null) {
                        applyStudyPosts(data)
                    }

                    // first item after the previous end of the list
                    scrollToNewPostEvent.value = positionStart + 1
                }
            )
        }
    }

    fun fetchAll() {
        dordeMexRepository.apply {
            refreshStudyPosts()
            refreshStudyTipTopics()
        }
        getStudyGroupInfo()
        getStudyPosts()
        loadStudyTipTopics()
    }

    /**
     * Range is inclusive and non-dialog rows are skipped; if end is past the list, rows before the
     * bad index are still handled and then the exception is printed, and start greater than end
     * does nothing.
     */
    fun fetchHtmlPreviews(start: Int, end: Int) {
        try {
            for (i in start..end) {
                val dialog = (postItems[i] as? ContentItem.PostDialogModel)?.studyDialog
                dialog?.let {
                    prefetchHtmlPreviews(it)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun getStudyGroupInfo() {
        viewModelScope.launch {
            handleResult(
                result = dordeMexRepository.getStudyPostSnapshot(),
                successAction = {
                    updateGroupInfoEvent.value = it.studyGroup
                },
            )
        }
    }

    fun getStudyPosts() {
        viewModelScope.launch {
            handleResult(
                result = dordeMexRepository.getStudyPosts(),
                successAction = {
                    applyStudyPosts(it)
                }
            )
        }
    }

    fun onStudyDialogClick(studyDialog: StudyDialog) {
        // Only an explicit false counts as disabled, so a null enabled flag is treated as enabled.
        if (studyDialog.enabled == false) {
            showPlanPage()
            return
        }

        // A null or unrecognised ctaType does nothing, and no_action only reacts for image content
        // with a picture URL.
        when (studyDialog.ctaType) {
            "no_action" -> {
                if (studyDialog.contentType == "image") {
                    studyDialog.picUrl?.let {
                        showImageEvent.value = it
                    }
                }
            }
            "deep_link" ->
                studyDialog.ctaLink?.let { deepLinkEvent.value = it }

            "url" ->
                studyDialog.ctaLink?.let {
                    openWebViewEvent.value = DordeMexBrowserConfig(studyDialog.dialogId, it, studyDialog.isPremium)
                }

            "file" ->
                studyDialog.ctaFileUrl?.let {
                    // File URLs containing ".pdf?" are passed through WebLinks.getGoogleDriveUrl;
                    // all others are opened unchanged.
                    val url = if (it.contains(".pdf?"))
                        WebLinks.getGoogleDriveUrl(it)
                    else it
                    openFileEvent.value = DordeMexBrowserConfig(studyDialog.dialogId, url, studyDialog.isPremium)
                }
        }
    }

    fun onDordeMexPlanPurchase() {
        // The repository is told first, so the cached data read next is the state after the
        // purchase.
        dordeMexRepository.onDordeMexPlanPurchase()
        val data = dordeMexRepository.getCacheStudyPostsData()
        if (data != null) {
            applyStudyPosts(data)
        }

        // If a tip topic was selected and is still found by id, its current version is emitted
        // again.
        selectedStudyTipTopicId?.let { id ->
            val topic = dordeMexRepository.findStudyTipTopicById(id)
            topic?.let {
                updateStudyTipsDialogEvent.value = it
            }
        }
    }

    /**
     * Follows the same rules as onStudyDialogClick, except there is no no_action case and the
     * browser config carries no dialog id.
     */
    fun onStudyTipClick(studyTip: StudyTip) {
        if (studyTip.enabled == false) {
            showPlanPage()
            return
        }

        when (studyTip.ctaType) {
            "url" ->
                studyTip.ctaLink?.let {
                    openWebViewEvent.value = DordeMexBrowserConfig(null, it, studyTip.isPremium)
                }

            "deep_link" ->
                studyTip.ctaLink?.let {
                    deepLinkEvent.value = it
                }

            "file" ->
                studyTip.ctaFileUrl?.let {
                    val url = if (it.contains(".pdf?"))
                        WebLinks.getGoogleDriveUrl(it)
                    else it
                    openFileEvent.value = DordeMexBrowserConfig(url = url, isPremium = studyTip.isPremium)
                }
        }
    }

    fun switchNotification(isEnable: Boolean) {
        viewModelScope.launch {
            // A new data source is made on each call, and the call's result is neither checked nor
            // surfaced.
            NotificationSettingRemoteDataSource().postDordeMexNotification(isEnable)
        }
    }

    /**
     * Indexes postItems the same way as fetchHtmlPreviews, including the inclusive range and the
     * index error handling.
     */
    fun trackDialogImpressionEvents(start: Int, end: Int) {
        try {
            for (i in start..end) {
                val dialog = (postItems[i] as? ContentItem.PostDialogModel)?.studyDialog
                dialog?.let {
                    if (!trackedDialogIds.contains(it.dialogId)) {
                        trackedDialogIds.add(it.dialogId)
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
