/*
 * Drives the search screen: an editor whose focus switches between searchItemList and a tabbed
 * result list, all fed by SearchViewModel LiveData. Typing calls executeRelatedSearchTask. The IME
 * search action or a searchTriggerEvent value reaches resetAndSearch, which clears editor focus
 * and asks the view model to search. Adapters receive the view model's event objects, so taps in
 * either list come back through observeViewModel, which opens the matching screen and sends a
 * click event. Results are drawn only while the editor is unfocused: one or no items show
 * SearchEmptyView, and more show the tab layout that TabRecyclerSync keeps in step with the result
 * list.
 */
package co.drasalix.gallara.feature.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.QuotaManager
import app.ui3.TabRecyclerSync
import app.ui3.KeyboardUtils.closeKeyboard
import app.ui3.openInAppBrowserWithAcademy
import app.ui3.AskRouter.startAskingQuestion
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingActivity
import co.drasalix.gallara.feature.search.quiz.SearchQuizTakingActivity
import co.gallara.datamodel.model.search.QuizConceptClickData
import co.gallara.datamodel.model.search.SearchAcademy
import co.gallara.datamodel.model.search.SearchCourse
import co.gallara.datamodel.model.search.SearchLiveProgram
import co.gallara.datamodel.model.search.SearchQuizSubTopic
import co.gallara.datamodel.model.search.SearchRegularClass
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import search.SearchAdapter
import search.SearchFeedbackDialogFragment
import search.SearchResultAdapter
import search.SearchResultItem
import search.SearchViewModel
import search.ViewAttachStateListener
import search.sendSearchResultClickEvent
import search.sendSearchResultFeedbackButtonClickEvent
import search.sendSearchResultQaButtonClickEvent

class SearchActivity : BaseActivity() {

    /**
     * Obtained through ViewModelProvider, so the same instance is returned to this activity across
     * configuration changes.
     */
    private val viewModel: SearchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    /**
     * Lazy because it looks up views by id, and those exist only after setContentView in onCreate;
     * setupViews is the first place that touches it.
     */
    private val searchTabs: TabRecyclerSync by lazy {
        TabRecyclerSync(
            this,
            findViewById(ViewIds.tabLayout),
            findViewById(ViewIds.searchResultList)
        )
    }

    /**
     * Maps each result item type to its tab label. FooterItem gets a fixed label, but
     * updateResultTabs never makes a tab for footers.
     */
    private fun getTabTitle(item: SearchResultItem) = when (item) {
        is SearchResultItem.MostRelevantItem -> getString(StringResourceIds.search_result_label)
        is SearchResultItem.CourseItem -> getString(StringResourceIds.search_courses_title)
        is SearchResultItem.RegularClassItem -> getString(StringResourceIds.search_live_title)
        is SearchResultItem.ArticleItem -> getString(StringResourceIds.search_academy_title)
        is SearchResultItem.QuizItem -> getString(StringResourceIds.search_practices_title)
        is SearchResultItem.LiveProgramItem -> getString(StringResourceIds.search_youtube_title)
        is SearchResultItem.FooterItem -> "Footer"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_search)
        setupViews()
        // Observers are attached after setupViews because several of them read the adapters that
        // setupViews installs.
        observeViewModel(viewModel)
        viewModel.loadSearchList()
        // Runs last: a key set here reaches SearchStringObserver, which copies it into
        // searchString and calls resetAndSearch.
        applySearchKeyFromIntent()
    }

    private fun applySearchKeyFromIntent() {
        // Missing extras, a missing key or an empty string leave the screen in its initial focused
        // state with no search.
        intent.extras?.getString(SEARCH_KEY)?.let { searchKey ->
            if (searchKey.isNotEmpty()) {
                viewModel.searchTriggerEvent.value = searchKey
            }
        }
    }

    private fun setupViews() {
        setupEditor()
        searchTabs.init()
        // Adds 16 dp of padding on the left and right and none at the top or bottom.
        searchTabs.setTabLayoutPadding(dp(16), 0, dp(16), 0)
        // SearchAdapter gets the trigger and history events, so taps in this list are handled by
        // the observers in observeViewModel.
        findViewById<RecyclerView>(ViewIds.searchItemList).adapter =
            SearchAdapter(
                viewModel.searchTriggerEvent,
                viewModel.historyClearAllEvent,
                viewModel.searchHistoryDeleteEvent
            )
        setupResultAdapter()
        findViewById<ImageView>(ViewIds.back).setOnClickListener { finish() }
    }

    private fun setupEditor() {
        findViewById<TextInputEditText>(ViewIds.editor)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search key starts a search with whatever resetAndSearch finds
                    // in viewModel.searchString.
                    resetAndSearch()
                }
                // false marks the action as not consumed, so the default IME handling still runs
                // after the search starts.
                return@setOnEditorActionListener false
            }

        findViewById<TextView>(ViewIds.editor).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Called on every edit, including the setText in resetAndSearch, so the view
                    // model sees each intermediate string.
                    viewModel.executeRelatedSearchTask(it.toString())
                }
            }
        })

        findViewById<TextInputEditText>(ViewIds.editor).run {
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Gaining focus returns the screen to searchItemList: the list is
                        // reloaded, and the empty view, results and spinner are hidden.
                        viewModel.loadSearchList()
                        this@SearchActivity.findViewById<SearchEmptyView>(ViewIds.searchEmptyView).visibility = View.GONE
                        this@SearchActivity.findViewById<ConstraintLayout>(ViewIds.searchResultLayout).visibility = View.GONE
                        this@SearchActivity.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                    }
                    this@SearchActivity.findViewById<TextInputLayout>(ViewIds.textInputLayout)
                        .setEndIconVisible(hasFocus && viewModel.searchString.isNotEmpty())
                    // Losing focus hides searchItemList, and resetAndSearch relies on this through
                    // clearFocus.
                    this@SearchActivity.findViewById<RecyclerView>(ViewIds.searchItemList).visibleIf(hasFocus)
                }
            // Focusing at startup fires the listener above, so the screen opens on searchItemList.
            requestFocus()
        }
    }

    private fun setupResultAdapter() {
        findViewById<RecyclerView>(ViewIds.searchResultList).run {
            // Each kind of result click goes to its own view model event. The listener reports
            // item positions as they enter or leave the window.
            adapter = SearchResultAdapter(
                viewModel.openLookingForDialogEvent,
                viewModel.askQuestionEvent,
                viewModel.searchCourseClickEvent,
                viewModel.searchRegularClassClickEvent,
                viewModel.searchAcademyClickEvent,
                viewModel.quizAssessmentClickEvent,
                viewModel.quizConceptClickEvent,
                viewModel.searchYoutubeClickEvent,
                object : ViewAttachStateListener {
                    override fun onViewAttachedToWindow(position: Int) {
                        // Lets the tab strip follow scrolling by updating the selected tab for
                        // each item that attaches or detaches.
                        searchTabs.updateSelectedTabByViewAttach(position)
                    }

                    override fun onViewDetachedFromWindow(position: Int) {
                        searchTabs.updateSelectedTabByViewDetached(position)
                    }
                })
        }
    }

    companion object {

        /**
         * Opens the screen with no preset key, so it starts on the focused editor.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }

        /**
         * params is stored under SEARCH_KEY, and applySearchKeyFromIntent searches it at once if
         * it is non-empty.
         */
        fun startActivity(activity: Activity, params: String) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra(SEARCH_KEY, params)
            activity.startActivity(intent)
        }

        private const val SEARCH_KEY = "SEARCH_KEY"
    }

    /**
     * For example, an empty list or a single item such as a lone footer gives true, and two or
     * more items give false.
     */
    private fun isSingleOrNoResult(list: List<SearchResultItem>) = list.size <= 1

    private fun observeViewModel(viewModel: SearchViewModel) {
        viewModel.searchList.observe(this, Observer {
            // Refreshes searchItemList and scrolls it back to the top after each new list.
            it?.let {
                (findViewById<RecyclerView>(ViewIds.searchItemList).adapter as SearchAdapter?)?.setData(it)
                findViewById<RecyclerView>(ViewIds.searchItemList).layoutManager?.scrollToPosition(0)
            }
        })

        // Each trigger value becomes the search string and starts a search through resetAndSearch.
        viewModel.searchTriggerEvent.observe(this, SearchStringObserver(viewModel, this))

        viewModel.searchHistoryDeleteEvent.observe(this, SearchHistoryDeleteObserver(viewModel))

        // A clear-all tap asks for confirmation first; history is deleted only in the dialog's
        // onConfirmClick.
        viewModel.historyClearAllEvent.observe(this, Observer<Void> {
            showClearHistoryDialog()
        })

        // Each result-click observer below follows one pattern: open the destination, then send a
        // click event with a type label, the item id as text and the item's title or name.
        viewModel.searchCourseClickEvent.observe(this, Observer<SearchCourse?> {
            it?.let { searchCourse ->
                CourseIntroActivity.startActivity(this, searchCourse.id)
                sendSearchResultClickEvent(
                    getString(StringResourceIds.search_courses_property_type),
                    searchCourse.id.toString(),
                    searchCourse.title
                )
            }
        })

        viewModel.searchRegularClassClickEvent.observe(this, Observer<SearchRegularClass?> {
            it?.let { searchRegularClass ->
                LiveTopicMainActivity.startActivity(this, searchRegularClass.id)
                sendSearchResultClickEvent(
                    getString(StringResourceIds.search_regular_classes_property_type),
                    searchRegularClass.id.toString(),
                    searchRegularClass.name
                )
            }
        })

        viewModel.searchAcademyClickEvent.observe(this, Observer<SearchAcademy?> {
            it?.let { searchAcademy ->
                openInAppBrowserWithAcademy(
                    this,
                    searchAcademy.id,
                    getString(StringResourceIds.utm_source_app_search)
                )
                sendSearchResultClickEvent(
                    getString(StringResourceIds.search_academy_posts_property_type),
                    searchAcademy.id,
                    searchAcademy.title
                )
            }
        })

        viewModel.quizAssessmentClickEvent.observe(this, Observer<SearchQuizSubTopic?> {
            it?.let { subTopic ->
                openQuizAssessment(subTopic)
                sendSearchResultClickEvent(
                    getString(StringResourceIds.search_quiz_subtopics_assessment_property_type),
                    subTopic.id.toString(),
                    subTopic.name
                )
            }
        })

        viewModel.quizConceptClickEvent.observe(this, Observer<QuizConceptClickData?> {
            it?.let {
                SearchQuizTakingActivity.startActivity(this, it.searchQuizConcept, it.subTopicId, it.subjectId)
                sendSearchResultClickEvent(
                    getString(StringResourceIds.search_quiz_concepts_property_type),
                    it.searchQuizConcept.id.toString(),
                    it.searchQuizConcept.name
                )
            }
        })

        // youtubeId serves as both the player argument and the id in the click event.
        viewModel.searchYoutubeClickEvent.observe(this, Observer<SearchLiveProgram?> {
            it?.let { searchLiveProgram ->
                SearchLiveProgramPlayerActivity.startActivity(
                    this,
                    searchLiveProgram.youtubeId
                )
                sendSearchResultClickEvent(
                    getString(StringResourceIds.search_live_programs_property_type),
                    searchLiveProgram.youtubeId,
                    searchLiveProgram.title
                )
            }
        })

        // Both the result list and the empty view raise this event, since each is given
        // askQuestionEvent.
        viewModel.askQuestionEvent.observe(this, Observer<Void> {
            startAskingQuestion(this)
            sendSearchResultQaButtonClickEvent()
        })

        viewModel.openLookingForDialogEvent.observe(this, Observer {
            showLookingForDialog()
            sendSearchResultFeedbackButtonClickEvent()
        })

        viewModel.searchResultList.observe(this, Observer {
            // Results are ignored while the editor has focus, so searchItemList is not covered.
            // resetAndSearch clears focus before searching so that results are shown.
            if (it != null && !findViewById<TextInputEditText>(ViewIds.editor).isFocused) {
                // The empty view and the tab layout use the same size test, so exactly one of them
                // is visible for a given list.
                updateSearchEmptyView(isSingleOrNoResult(it))
                updateResultTabs(it)
            }
        })

        viewModel.isLoading.observe(this, Observer {
            // A null value counts as not loading.
            findViewById<ProgressBar>(ViewIds.progressBar).visibleIf(it == true)
        })
    }

    private fun openQuizAssessment(subTopic: SearchQuizSubTopic) {
        AssessmentQuizTakingActivity.startActivity(
            this,
            subTopic.id,
            subTopic.name,
            subTopic.subject.description
        )
    }

    /**
     * Shared by the IME search action and SearchStringObserver. The order matters: the editor text
     * is set before clearFocus, and focus must be gone before results arrive, or the result
     * observer skips them.
     */
    internal fun resetAndSearch() {
        findViewById<RecyclerView>(ViewIds.searchItemList).visibility = View.GONE
        findViewById<TextInputEditText>(ViewIds.editor).run {
            // This triggers afterTextChanged, so executeRelatedSearchTask also runs with this
            // text.
            setText(viewModel.searchString)
            clearFocus()
            closeKeyboard(this@SearchActivity, this@SearchActivity.findViewById<ConstraintLayout>(ViewIds.root))
        }
        // Forced off here because the editor no longer has focus.
        findViewById<TextInputLayout>(ViewIds.textInputLayout).setEndIconVisible(false)
        viewModel.search()
    }

    private fun showClearHistoryDialog() {
        ImageDialogFragment.getBuilder()
            .setTitle(getString(StringResourceIds.search_clear_search_title))
            .setIsTitleBold(true)
            .setDescription(getString(StringResourceIds.search_clear_search_description))
            .setPositiveButtonText(getString(StringResourceIds.search_clear_search_yes_cta))
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    // Calls the no-argument form, unlike the Int form used by
                    // SearchHistoryDeleteObserver.
                    viewModel.deleteSearchHistory()
                }
            })
            .setDismissText(getString(StringResourceIds.search_clear_search_no_cta))
            .buildAllowingStateLoss(supportFragmentManager, null)

    }

    private fun showLookingForDialog() {
        SearchFeedbackDialogFragment.newInstance(0).show(supportFragmentManager, null)
    }

    private fun updateSearchEmptyView(isEmptyResult: Boolean) {
        findViewById<SearchEmptyView>(ViewIds.searchEmptyView).run {
            visibleIf(isEmptyResult)
            // Listeners are set again on every update; setOnClickListener replaces the previous
            // one.
            setRemainQuotaText(QuotaManager.getHomeQuotaString("qa"))
            setCurrentSearchText(viewModel.searchString)
            setLookingForDialogEvent(viewModel.openLookingForDialogEvent)
            setAskQuestionEvent(viewModel.askQuestionEvent)
        }
    }

    private fun updateResultTabs(list: List<SearchResultItem>) {
        findViewById<ConstraintLayout>(ViewIds.searchResultLayout).visibleIf(!isSingleOrNoResult(list))
        findViewById<TabLayout>(ViewIds.tabLayout).run {
            // Tabs are rebuilt from scratch for each result list, and the tab for list index 0 is
            // selected.
            removeAllTabs()
            // The footer item has no tab of its own
            list.forEachIndexed { index, item ->
                if (item !is SearchResultItem.FooterItem) {
                    addTab(
                        newTab().setText(getTabTitle(item)),
                        index == 0
                    )
                }
            }
        }
        // The list data is set right after the tabs, so both describe the same list.
        findViewById<RecyclerView>(ViewIds.searchResultList).adapter?.let { adapter ->
            (adapter as SearchResultAdapter).setData(list)
        }
    }
}
