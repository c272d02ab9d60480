/*
 * Backs a subtopic screen that shows concept quiz cards and video and article cards, both loaded
 * from SimpleUIRepository and narrowed when a concept filter is chosen. fetchAsync runs the two
 * loads in parallel, and each one writes its list and fires its own event. Once both finish, the
 * data-ready step builds the pager tabs and picks a starting tab from targetPage. Choosing a
 * concept narrows both lists from repository data, while -1 means no filter and fetches everything
 * again. Bookmark broadcasts and quiz launches set needsRefresh, so the next ON_RESUME asks the
 * repository to refresh concepts and fetches again.
 */
package co.drasalix.gallara.feature.quiz.simpleui.subtopic

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.resources.StringResourceIds
import app.select.SelectItemUiModel
import app.quiz.simpleui2.SimpleUIRepository
import app.ui2.BaseLoadingViewModel
import app.ui3.CommonUtils
import app.ui3.getString
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.ClassicQuizTakingActivity
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.simpleui.Concept
import co.gallara.datamodel.model.simpleui.Subtopic
import co.gallara.datamodel.model.simpleui.SubtopicConceptData
import telvovel.CardItem
import telvovel.ContentType
import telvovel.VideoArticleModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SubtopicContentViewModel(application: Application, val subtopic: Subtopic) :
    BaseLoadingViewModel(application), LifecycleObserver {

    /**
     * Set by a bookmark broadcast or after starting a classic quiz; read and cleared in onResume.
     */
    private var needsRefresh = false
    /**
     * Only ever set to true, so the pager setup in setDataReady runs once per view model; later
     * fetches update the lists only through their own events.
     */
    private var dataReady = false

    /**
     * Total from the last concept response; passed to the bookmark quiz launcher and reused when
     * filtered content is rebuilt.
     */
    internal var bookmarkQuizCount: Int = 0

    /**
     * Set by setTargetValue and read when data first becomes ready, to choose the initial tab.
     */
    private var targetPage: String? = null

    val dataReadyEvent = SingleLiveEvent<Boolean>()
    val setupPagerEvent = SingleLiveEvent<ArrayList<ContentType>>()

    val openAcademyEvent = SingleLiveEvent<String>()

    val updatePagerTitleEvent = SingleLiveEvent<Void>()

    //Concept Cards
    val conceptList = arrayListOf<CardItem>()
    /**
     * Holds a leading BookmarkUi card when bookmarks exist, then one ConceptUi per concept;
     * setConceptList rebuilds it in place.
     */
    val conceptListUpdatedEvent = SingleLiveEvent<ArrayList<CardItem>>()

    //Video & Article Cards
    private val videoArticleList: ArrayList<VideoArticleModel> = arrayListOf()
    /**
     * Carries no value; observers read getVideoList or getArticleList again when it fires.
     */
    val videoArticleListUpdatedEvent = MutableLiveData<Void>()

    val subtopicConceptUpdatedEvent = SingleLiveEvent<SubtopicConceptData>()

    val handleCtaEvent = SingleLiveEvent<Int>()

    /**
     * -1 means no concept filter, matching the id of the first entry built in createFilterList.
     */
    private var selectedConceptId = -1
    val isConceptFilteredEvent = SingleLiveEvent<Boolean>()
    val conceptFilterListEvent = SingleLiveEvent<List<SelectItemUiModel>>()

    /**
     * Both requests run at the same time, and waiting on both before setDataReady means the pager
     * is built from the full concept and video/article lists.
     */
    private fun fetchAsync(id: Int) {
        sendApi {
            val conceptApi = async { getSubtopicConcept(id) }
            val videoArticlesApi = async { getSubtopicVideoArticles(id) }
            conceptApi.await()
            videoArticlesApi.await()

            setDataReady(true)
        }
    }

    /**
     * For a concept id, both lists are narrowed from repository data: concepts with that id, and
     * academy items tagged with it. The bookmark card keeps the stored count. For -1 the full
     * lists are fetched again.
     */
    private fun updateContent(conceptId: Int) {
        viewModelScope.launch {
            val subtopicId = subtopic.id
            if (conceptId != -1) {
                setConceptList(
                    bookmarkQuizCount,
                    getConceptListCache(SimpleUIRepository.getInstance(), subtopicId).filter { it.id == conceptId }
                )
                setVideoArticles(
                    getSubtopicVideoArticlesCache(SimpleUIRepository.getInstance()).filter { videoArticle ->
                        videoArticle.concepts.any { it.id == conceptId }
                    }
                )
            } else {
                fetchAsync(subtopicId)
            }
            updatePagerTitleEvent.call()
        }
    }

    /**
     * Called after fresh concept data has been set unfiltered, so an active filter is applied
     * again on top of it; with no filter it does nothing.
     */
    private fun refreshFilteredContent() {
        if (selectedConceptId != -1) {
            updateContent(selectedConceptId)
        }
    }

    private fun findVideoArticle(videoArticleId: String): VideoArticleModel? {
        return videoArticleList.firstOrNull { it.id == videoArticleId }
    }

    /**
     * The category joins the subject and subtopic names with " | "; a null name appears as the
     * text null through the string template.
     */
    private fun Academy.toVideoArticleModel(isVideo: Boolean): VideoArticleModel {
        val category = "${subject?.name} | ${subtopic?.name}"
        return VideoArticleModel(
            id,
            category,
            title,
            isVideo,
            isLike,
            CommonUtils.getFormattedTimeBySec(videoLength, false),
            thumbnail
        )
    }

    /**
     * Returns an empty list when the result is not a success, so callers filter or map nothing
     * instead of failing.
     */
    private suspend fun getConceptListCache(simpleUIRepository: SimpleUIRepository, subtopicId: Int): ArrayList<Concept> {
        val conceptList = arrayListOf<Concept>()
        val result = simpleUIRepository.getSubtopicConcept(subtopicId)
        if (result is Result.Success) {
            conceptList.addAll(result.data.conceptList)
        }
        return conceptList
    }

    /**
     * Tabs are added in the fixed order video, quiz, article, and only when their list is
     * non-empty; for example, no videos with concepts and articles gives [quiz, article].
     */
    private fun buildPagerItems(): ArrayList<ContentType> {
        val pagerItems = arrayListOf<ContentType>()
        if (getVideoList().size > 0) {
            pagerItems.add(ContentType(ContentType.TYPE_VIDEO))
        }
        if (conceptList.size > 0) {
            pagerItems.add(ContentType(ContentType.TYPE_QUIZ))
        }
        if (getArticleList().size > 0) {
            pagerItems.add(ContentType(ContentType.TYPE_ARTICLE))
        }
        return pagerItems
    }

    /**
     * On success it stores the bookmark count, rebuilds the cards, applies any active filter
     * again, then publishes the raw data.
     */
    internal suspend fun getSubtopicConcept(subTopicId: Int) {
        val result = SimpleUIRepository.getInstance().getSubtopicConcept(subTopicId)
        result.handleResult { data ->
            bookmarkQuizCount = data.totalBookmarkQuizzes
            setConceptList(data.totalBookmarkQuizzes, data.conceptList)
            refreshFilteredContent()
            subtopicConceptUpdatedEvent.value = data
        }
    }

    /**
     * Requests both "video" and "article" types; when a concept is selected, the results are
     * narrowed to items tagged with it before being stored.
     */
    internal suspend fun getSubtopicVideoArticles(subtopicId: Int) {
        val result = SimpleUIRepository.getInstance().getSubtopicVideoArticles(subtopicId, arrayOf("video", "article"))
        result.handleResult { data ->
            setVideoArticles(
                if (selectedConceptId == -1) data
                else data.filter { videoArticle -> videoArticle.concepts.any { it.id == selectedConceptId } }
            )
        }
    }

    private fun getSubtopicVideoArticlesCache(simpleUIRepository: SimpleUIRepository): List<Academy> {
        return simpleUIRepository.getSubtopicVideoArticlesCache()
    }

    /**
     * Without a target page no handleCtaEvent is sent.
     */
    private fun updateHandleCtaValue() {
        targetPage ?: return
        val handleIndex = when(targetPage) {
            // Pager items are ordered video, quiz, article, so quiz follows the video tab when there
            // is one, and article sits last. With all three present, quiz is index 1 and article
            // index 2. With only quiz and article, they are 0 and 1.
            BranchTarget.TargetPage.QZ_SUBTOPIC_QUIZ.value -> {
                if (getVideoList().isNotEmpty() && conceptList.isNotEmpty()) 1 else 0
            }
            // Article is the last tab whenever it exists, so its index is size - 1; coerceAtLeast
            // keeps the index at 0 when there are no tabs.
            BranchTarget.TargetPage.QZ_SUBTOPIC_ARTICLE.value -> {
                (buildPagerItems().size - 1).coerceAtLeast(0)
            }
            else -> 0
        }
        handleCtaEvent.value = handleIndex
    }

    /**
     * Applies a like state sent from another screen; an unknown id changes nothing, but observers
     * are still notified.
     */
    private fun updateLike(videoArticleId: String, isLike: Boolean) {
        findVideoArticle(videoArticleId)?.isLike = isLike
        videoArticleListUpdatedEvent.value = null
    }

    /**
     * Clears the list before filling it, so repeated calls never duplicate cards.
     */
    internal fun setConceptList(totalBookmarkQuizzes: Int, conceptList: List<Concept>) {
        this.conceptList.clear()
        if (totalBookmarkQuizzes > 0) {
            this.conceptList.add(CardItem.BookmarkUi(totalBookmarkQuizzes))
        }
        this.conceptList.addAll(
            conceptList.map { CardItem.ConceptUi(concept = it) }
        )
        conceptListUpdatedEvent.value = this.conceptList
    }

    private fun setDataReady(isReady: Boolean) {
        if (dataReady != isReady) {
            dataReady = isReady
            dataReadyEvent.call()
            setupPagerEvent.value = buildPagerItems()
            updateHandleCtaValue()
        }
    }

    private fun setSelectedConceptId(conceptId: Int) {
        this.selectedConceptId = conceptId
        isConceptFilteredEvent.value = conceptId != -1
    }

    internal fun setVideoArticles(videoArticle: List<Academy>) {
        videoArticleList.clear()
        videoArticleList.addAll(
            videoArticle.map { it.toVideoArticleModel(it.isVideo()) }
        )
        videoArticleListUpdatedEvent.value = null
    }

    /**
     * Flips the like flag locally first so the list shows the change at once, then sends the new
     * state to the repository in the background.
     */
    fun bookmark(id: String) {
        findVideoArticle(id)?.let {
            it.isLike = !it.isLike
            viewModelScope.launch {
                SimpleUIRepository.getInstance().updateAcademyLike(id, it.isLike)
            }
        }
        videoArticleListUpdatedEvent.value = null
    }

    /**
     * The first option uses id -1 for all concepts, and the entry whose id equals
     * selectedConceptId is marked selected; for example, a selection of 7 marks only the concept
     * with id 7.
     */
    fun createFilterList() {
        viewModelScope.launch {
            val conceptList = getConceptListCache(SimpleUIRepository.getInstance(), subtopic.id)
            val list = arrayListOf<SelectItemUiModel>()

            list.add(
                SelectItemUiModel(
                    id = -1,
                    name = getString(StringResourceIds.qz_concept_filter_list),
                    isSelected = selectedConceptId == -1
                )
            )
            list.addAll(
                conceptList.map {
                    SelectItemUiModel(
                        id = it.id,
                        name = it.name,
                        isSelected = selectedConceptId == it.id
                    )
                }
            )
            conceptFilterListEvent.value = list
        }
    }

    fun getArticleList(): List<VideoArticleModel> {
        return videoArticleList.filter { !it.isVideo }
    }

    fun getVideoList(): List<VideoArticleModel> {
        return videoArticleList.filter { it.isVideo }
    }

    /**
     * A bookmark change only marks the data stale until the next resume, while a like change is
     * applied at once; a null intent or a missing academy id is ignored.
     */
    fun handleBroadcastResult(intent: Intent?) {
        when (intent?.action ?: return) {
            "VIEW_UPDATE_QUIZ_BOOKMARK" -> {
                needsRefresh = true
            }
            "VIEW_UPDATE_ACADEMY_CONTENT_LIKE" -> {
                val videoArticleId = intent.getStringExtra("STRING_ACADEMY_ID") ?: return
                val isLike = intent.getBooleanExtra("BOOLEAN_ACADEMY_IS_LIKE", false)
                updateLike(videoArticleId, isLike)
            }
        }
    }

    /**
     * The id is stored before updateContent, so any later response from getSubtopicVideoArticles
     * filters with the new choice.
     */
    fun onItemSelected(selectedItem: SelectItemUiModel) {
        setSelectedConceptId(selectedItem.id)
        updateContent(selectedItem.id)
    }

    /**
     * Acts only when needsRefresh is set, and clears the flag so later resumes do not fetch again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val subtopicId = subtopic.id
        if (needsRefresh) {
            SimpleUIRepository.getInstance().refreshSubtopicConcept()
            fetchAsync(subtopicId)
            needsRefresh = false
        }
    }

    fun onVideoArticleClick(id: String) {
        if (findVideoArticle(id) != null) {
            openAcademyEvent.value = id
        }
    }

    /**
     * Refreshes both repository sources, unlike onResume, which refreshes concepts only.
     */
    fun refreshAll() {
        SimpleUIRepository.getInstance().apply {
            refreshSubtopicConcept()
            refreshSubtopicVideoArticles()
        }

        fetchAsync(subtopic.id)
    }

    fun setTargetValue(target: String) {
        targetPage = target
    }

    /**
     * Starts the bookmark quiz with the count from the last concept load.
     */
    fun takeBookmarkQuiz(context: Context) {
        ClassicQuizTakingActivity.startActivity(
            context, subtopic.id, bookmarkQuizCount, "qz"
        )
    }

    /**
     * Sets needsRefresh so that returning to this screen reloads concepts and bookmark counts.
     */
    fun takeClassicQuiz(context: Context, concept: Concept, subjectName: String) {
        ClassicQuizTakingActivity.startActivity(
            context, subjectName, concept, "qz"
        )
        needsRefresh = true
    }
}
