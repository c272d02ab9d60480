/*
 * Shows a list of subtopics in one of three modes, chosen by the launching intent, and hands each
 * user action to a use case built for that mode. onCreate reads the mode and subject id, binds the
 * layout, sets up both lists, gets the view model and subscribes to it, then builds and starts the
 * use case. The view model publishes navigation events, the title, area visibility and
 * list-refresh signals. The activity reacts by opening screens, setting the toolbar or passing the
 * view model's lists to the adapters. Lifecycle callbacks, a broadcast, list clicks and search
 * queries all go to the same use case.
 */
package co.drasalix.gallara.feature.garvanix.phase1.assessment

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.databinding.ActivityExamSubtopicBinding
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.ClassicQuizTakingActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.AcademyChannelAdapter
import co.drasalix.gallara.feature.garvanix.phase1.common.AssessmentSubtopicUseCase
import co.drasalix.gallara.feature.garvanix.phase1.common.ClassicQzSubtopicUseCase
import co.drasalix.gallara.feature.garvanix.phase1.common.ContentSubtopicUseCase
import co.drasalix.gallara.feature.garvanix.phase1.common.startAssessmentQuizTakingActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.startAssessmentResultActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.startLannoZaActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.SubtopicAdapter
import co.drasalix.gallara.feature.garvanix.phase1.common.SubtopicUiModel
import co.drasalix.gallara.feature.garvanix.phase1.common.SubtopicUseCases
import co.drasalix.gallara.interfaces.OnItemClickListener
import co.drasalix.gallara.tracking.TrackingEvent
import app.ui3.appCxt
import app.ui2.dp
import app.ui2.setupActionBar
import app.ui2.startActivity
import co.drasalix.gallara.util.visibleIf
import co.drasalix.gallara.view.BaseMarginItemDecoration
import co.gallara.datamodel.coredata.PrefManager

class ExamSubtopicActivity : BaseActivity() {

    private lateinit var binding: ActivityExamSubtopicBinding
    private lateinit var viewModel: ExamSubtopicViewModel
    /**
     * The mode decides the use case, the view model flags and the adapter flags. It is assigned
     * before the binding is built because setupSubtopicsList reads it.
     */
    private lateinit var useCaseType: SubtopicUseCases.Case
    /**
     * Built after the view model because each use case takes it. Being lateinit, reading it before
     * onCreate assigns it throws.
     */
    private lateinit var useCase: SubtopicUseCases
    /**
     * Holds the search menu item, whose visibility follows the GarvaNix preference.
     */
    private var searchIcon: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a Case, falls back to CONTENT.
        useCaseType = (intent.extras?.getSerializable("DATA_SERIALIZABLE") as? SubtopicUseCases.Case)
            ?: SubtopicUseCases.Case.CONTENT

        // A missing id becomes 0. Only the CLASSIC_QZ branch below uses it.
        val subjectId = intent.extras?.getInt("INT_SUBJECT_ID") ?: 0

        // Both lists get their adapters here, before the view model exists, so they stay empty
        // until the first update event.
        binding = DataBindingUtil.setContentView<ActivityExamSubtopicBinding>(this, R.layout.activity_exam_subtopic).apply {
            setupSubtopicsList(subtopics)
            setupAcademyChannelsList(academyChannels)
        }

        // Observers are attached before the use case starts, so anything it posts from start()
        // reaches them.
        viewModel = obtainViewModel().apply {
            observeThis(this)
        }

        // The when is an expression over the enum, so it must cover every Case; adding a Case
        // value requires a branch here.
        useCase = (when (useCaseType) {
            SubtopicUseCases.Case.ASSESSMENT -> AssessmentSubtopicUseCase(viewModel)
            SubtopicUseCases.Case.CONTENT -> ContentSubtopicUseCase(viewModel)
            SubtopicUseCases.Case.CLASSIC_QZ -> ClassicQzSubtopicUseCase(subjectId, viewModel)
        }).also {
            it.start()
        }
    }

    override fun registerCreateReceivers() {
        super.registerCreateReceivers()
        // Subscribes to the action that onReceive handles.
        registerOnCreateEvent("SUBTOPIC_FINISHED")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        intent?.takeIf { it.action == "SUBTOPIC_FINISHED" }?.let {
            // If the extra is absent, 0 is still passed on as the subtopic id.
            useCase.setSubtopicDone(it.getIntExtra("INT_SUBTOPIC_ID", 0))
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the screen, including the first, and resumes before tracking.
        useCase.resume()
        useCase.trackPageView()
    }

    override fun onDestroy() {
        super.onDestroy()

        useCase.stop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        initSearchView(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // finish comes first, so the custom animation applies to this activity's exit.
        finish()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    private fun setupToolBar(titleString: String) {
        setupActionBar(R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle(titleString)
        }
    }

    private fun initSearchView(menu: Menu) {
        menuInflater?.inflate(R.menu.menu_exam_subtopic, menu)

        searchIcon = menu.findItem(R.id.search)
        // Hidden unless the preference is on, but the listeners below are attached either way.
        searchIcon?.isVisible = PrefManager.getIsGarvaNixEnabled(appCxt())

        (searchIcon?.actionView as SearchView).let { searchView ->
            setupAndAddListener(searchView)

            modifyCancelButtonStyle(
                searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            )
        }
    }

    private fun obtainViewModel(): ExamSubtopicViewModel {
        return ViewModelProviders.of(this).get(ExamSubtopicViewModel::class.java).apply {
            // ASSESSMENT shows only the header and CONTENT shows only the academy; CLASSIC_QZ
            // shows neither.
            isShowHeader = useCaseType == SubtopicUseCases.Case.ASSESSMENT
            isShowAcademy = useCaseType == SubtopicUseCases.Case.CONTENT
        }
    }

    private fun observeThis(viewModel: ExamSubtopicViewModel) {
        viewModel.goSubtopicAssessmentTakingEvent.observe(this, Observer {
            // Null event values are ignored, as in each navigation observer below.
            it?.let { this.startAssessmentQuizTakingActivity(it) }
        })

        viewModel.goSubtopicAssessmentResultEvent.observe(this, Observer {
            it?.let { this.startAssessmentResultActivity(it) }
        })

        viewModel.goLannoZaEvent.observe(this, Observer {
            it?.let { this.startLannoZaActivity(it) }
        })

        viewModel.goClassicQuizEvent.observe(this, Observer {
            it?.let {
                // The event value is handed to the extension startActivity together with the
                // target class.
                startActivity(
                    ClassicQuizTakingActivity::class.java,
                    it
                )
            }
        })

        // Blank titles are ignored
        viewModel.toolBarTitle.observe(this, Observer {
            it?.takeIf { it.isNotBlank() }?.let {
                setupToolBar(it)
            }
        })

        viewModel.isShowImageArea.observe(this, Observer {
            // A null value counts as false, so the area is hidden.
            binding.imageArea.visibleIf(it == true)
        })

        viewModel.isShowAcademyArea.observe(this, Observer {
            binding.academyArea.visibleIf(it == true)
        })

        // The event carries no list. The adapter reads the view model's current subtopics, and
        // nothing happens if the adapter is not a SubtopicAdapter.
        viewModel.updateSubtopicsEvent.observe(this, Observer {
            (binding.subtopics.adapter as? SubtopicAdapter)?.setData(viewModel.subtopics)
        })

        viewModel.updateAcademyChannelsEvent.observe(this, Observer {
            (binding.academyChannels.adapter as? AcademyChannelAdapter)?.setData(viewModel.academyChannels)
        })

        // Search state is reset to false each time the observers are attached.
        viewModel.isSearching.value = false
    }

    private fun setupSubtopicsList(list: RecyclerView) {
        list.adapter = SubtopicAdapter().also {
            // For example, ASSESSMENT gives completed on, enabled off and desc off; CONTENT gives
            // only enabled; CLASSIC_QZ gives completed and desc.
            it.isShowCompleted = useCaseType == SubtopicUseCases.Case.ASSESSMENT || useCaseType == SubtopicUseCases.Case.CLASSIC_QZ
            it.isShowEnabledItem = useCaseType == SubtopicUseCases.Case.CONTENT
            it.isDescEnabled = useCaseType == SubtopicUseCases.Case.CLASSIC_QZ
            it.setItemClickListener(object : OnItemClickListener<SubtopicUiModel> {
                override fun onItemClick(model: SubtopicUiModel) {
                    // Passes the model's subtopic, not the UI model, to the current mode's use
                    // case.
                    useCase.clickSubtopic(model.subtopic)
                }
            })
        }

        list.addItemDecoration(SubtopicAdapter.ItemDecoration())
    }

    private fun setupAcademyChannelsList(list: RecyclerView) {
        list.adapter = AcademyChannelAdapter()

        // Only the second margin argument is non-zero: dp(24), with the others at 0.
        list.addItemDecoration(
            BaseMarginItemDecoration(
                0, dp(24), 0, 0
            )
        )
    }

    private fun setupAndAddListener(searchView: SearchView) {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Links the view to this activity's searchable configuration from the system
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setIconifiedByDefault(true)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The use case's result tells SearchView whether the query was handled.
                return useCase.search(query)
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke runs the same search as a submit, so results update as the user
                // types.
                return useCase.search(newText)
            }
        })

        // Tracks once, when the icon is expanded, not for each query.
        searchView.setOnSearchClickListener {
            TrackingEvent.trackGarvaNixEvent(R.string.action_qz_garvanix_assessment_subtopics_search, null)
        }
    }

    private fun modifyCancelButtonStyle(imageView: ImageView) {
        // Replaces the default image of the SearchView's close button.
        imageView.setImageResource(R.drawable.ic_cancel_grey_24dp)
    }
}
