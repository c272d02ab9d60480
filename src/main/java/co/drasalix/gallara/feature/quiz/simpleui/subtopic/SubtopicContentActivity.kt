/*
 * Shows the content of one subtopic: it reads a Subtopic from the intent extras, builds a
 * SubtopicContentViewModel for it and turns the model's events into screen updates. A
 * setupPagerEvent fills the ViewPager2 with one page per content type, after which the page
 * heights are fixed and the tab titles are rebuilt. Concept data events drive the progress ring
 * and the assessment card. Taps, the no-internet retry and two registered broadcasts are passed
 * back to the model, and the companion's startActivity packs the extras that onCreate and the
 * subject getter read.
 */
package co.drasalix.gallara.feature.quiz.simpleui.subtopic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.setupActionBar
import app.ui2.visibleIf
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getString as getResourceString
import app.ui3.getValidTop
import app.ui3.openInAppBrowserWithAcademy
import app.ui3.setProgressColor
import app.ui3.setTabTextWithViewPager2
import app.ui3.showErrorDialog
import architecture.ViewModelFactory
import telvovel.CardItem
import telvovel.ConceptFragment
import telvovel.ContentType
import telvovel.VideoArticleFragment
import subtopic.SubtopicContentBottomSheet
import co.drasalix.gallara.baseui.view.CustomIndicatorTabLayout
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentQuizTakingActivity
import co.drasalix.gallara.feature.quiz.simpleui.assessment.AssessmentResultActivity
import co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioActivity
import co.drasalix.gallara.view.CircleProgressBar
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.Subtopic
import co.gallara.datamodel.model.simpleui.SubtopicConceptData
import com.google.android.material.tabs.TabLayoutMediator
import java.io.ByteArrayOutputStream
import pager.AutoHeightFragmentAdapter

class SubtopicContentActivity : BaseActivity() {

    private lateinit var viewModel: SubtopicContentViewModel
    private lateinit var subtopic: Subtopic
    /**
     * Read only on first use; yields null when there are no extras or no subject under the key.
     */
    private val subjectLazy = lazy { intent.extras?.getParcelable<Subject?>("DATA_SUBJECT") }
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var subjectName = ""

    /**
     * Inner so that pages can be built from the activity's own intent extras and tab titles can
     * read counts from the activity's viewModel; every page of a given type gets the same
     * arguments.
     */
    inner class ViewPagerAdapter(
        viewPager: ViewPager2,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) : AutoHeightFragmentAdapter<ContentType>(viewPager, fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Without extras a page has nothing to show, so a blank Fragment keeps the pager
            // working.
            val extras = intent.extras ?: return Fragment()
            // Types other than video and article, including any unknown ones, fall back to the
            // concept page.
            return when (dataList[position].type) {
                ContentType.TYPE_QUIZ -> ConceptFragment.newInstance(extras)
                ContentType.TYPE_VIDEO -> VideoArticleFragment.newInstance(extras, true)
                ContentType.TYPE_ARTICLE -> VideoArticleFragment.newInstance(extras, false)
                else -> ConceptFragment.newInstance(extras)
            }
        }

        /**
         * Page types in tab order; setItems replaces the whole list rather than appending to it.
         */
        private val dataList: MutableList<ContentType> = ArrayList()

        override fun getDataList(): List<ContentType> = dataList

        /**
         * One title per page, in the same order as dataList, so tab i always labels page i.
         */
        fun getPageTitles(): List<String> {
            return dataList.mapIndexed { index, _ ->
                buildTabTitle(index)
            }
        }

        /**
         * notifyDataSetChanged makes the pager rebuild every page, since positions may now hold
         * different types.
         */
        fun setItems(items: List<ContentType>) {
            val list = dataList
            list.clear()
            list.addAll(items)

            notifyDataSetChanged()
        }

        /**
         * A label followed by a live count from the model; for example, a quiz page whose
         * conceptList holds three ConceptUi items and one card of another kind is titled with the
         * practice set label and "3". Unknown types get an empty title.
         */
        private fun buildTabTitle(position: Int): String {
            return when (dataList[position].type) {
                ContentType.TYPE_VIDEO -> "${getString(StringResourceIds.academy_topic_content_tab)} ${viewModel.getVideoList().size}"
                ContentType.TYPE_QUIZ -> "${getString(StringResourceIds.app_qz_practice_set)} ${viewModel.conceptList.count { it is CardItem.ConceptUi }}"
                ContentType.TYPE_ARTICLE -> "${getResourceString(StringResourceIds.common_reads)} ${viewModel.getArticleList().size}"
                else -> ""
            }
        }
    }

    /**
     * Every received broadcast is handed to the model, which decides what to update.
     */
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        viewModel.handleBroadcastResult(intent)
    }

    /**
     * Like and bookmark changes made elsewhere arrive through these actions and reach
     * onBroadcastReceived.
     */
    override fun onCreateSetup() {
        registerBroadcastReceiver("VIEW_UPDATE_ACADEMY_CONTENT_LIKE")
        registerBroadcastReceiver("VIEW_UPDATE_QUIZ_BOOKMARK")
    }

    /**
     * The toolbar's home button also ends up here, so both exits use the same fade and slide-out
     * animation.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a subtopic there is nothing to show, so the activity closes and returns before
        // any view or model is set up.
        val subtopicArg = intent.extras?.getParcelable<Subtopic>("DATA_PARCELABLE") ?: run {
            finish()
            return
        }
        subtopic = subtopicArg

        subjectName = intent.extras?.getString("STRING_SUBJECT", "").orEmpty()
        // Optional; when present it is passed to the model only after refreshAll has been started.
        val targetId = intent.extras?.getString("redirect_target")
        setContentView(LayoutIds.activity_subtopic_content)
        
        // The factory lambda runs only when no model exists yet for this activity; observers,
        // refreshAll and the target are still applied on every onCreate.
        val model = androidx.lifecycle.ViewModelProvider(this, ViewModelFactory {
            SubtopicContentViewModel(application, subtopic)
        }).get(SubtopicContentViewModel::class.java).also {
            observeViewModel(it)
            it.refreshAll()
            targetId?.let { id ->
                it.setTargetValue(id)
            }
        }
        
        // Assigned before initViews because the retry listener and the adapter's tab titles read
        // this field.
        viewModel = model

        initViews()

        // The filter icon is made visible only here; its click listener is attached in initViews.
        setupActionBar(ViewIds.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            supportActionBar?.title = subtopicArg.name
            findViewById<ImageView>(ViewIds.filterIcon).visibleIf(true)
        }

        // The model receives this activity's lifecycle callbacks from here on.
        lifecycle.addObserver(viewModel)
    }

    private fun getSubject(): Subject? = subjectLazy.value

    private fun initViews() {
        findViewById<ImageView>(ViewIds.filterIcon).setOnClickListener { showFilterDialog() }
        // Tapping the no-internet banner hides it and retries the full load.
        findViewById<LinearLayout>(ViewIds.noInternetLayout).setOnClickListener {
            it.visibility = View.GONE
            viewModel.refreshAll()
        }
        findViewById<GallaraCommonButton>(ViewIds.assessmentBtn).setOnClickListener { startAssessment() }
        findViewById<GallaraCommonButton>(ViewIds.assessmentResultBtn).setOnClickListener { startAssessmentResult() }
        findViewById<ConstraintLayout>(ViewIds.conceptProgressLayout).setOnClickListener { startIxroVio() }

        // The adapter must exist before any setupPagerEvent reaches setPagerItems, which casts
        // pager.adapter to ViewPagerAdapter.
        setupPager(findViewById(ViewIds.viewpager))
    }

    private fun observeViewModel(model: SubtopicContentViewModel) {
        // The scroll view is revealed only once the model reports its data ready.
        model.dataReadyEvent.observe(this) {
            findViewById<NestedScrollView>(ViewIds.scrollView).visibility = View.VISIBLE
        }
        // Null item lists are ignored, so the pager keeps its current pages.
        model.setupPagerEvent.observe(this) { items ->
            items?.let {
                setPagerItems(findViewById(ViewIds.viewpager), it)
            }
        }
        model.openAcademyEvent.observe(this) { url ->
            openInAppBrowserWithAcademy(this, url, getString(StringResourceIds.utm_source_app_practices))
        }
        // Jumps to the page index chosen by the model, with a smooth scroll.
        model.handleCtaEvent.observe(this) { targetIndex ->
            targetIndex?.let {
                findViewById<ViewPager2>(ViewIds.viewpager).setCurrentItem(it, true)
            }
        }
        // Titles carry counts, so they are rebuilt whenever the model says those counts changed.
        model.updatePagerTitleEvent.observe(this) {
            updateTabs(findViewById(ViewIds.viewpager))
        }
        model.subtopicConceptUpdatedEvent.observe(this) { data ->
            data?.let { bindConceptData(it) }
        }
        // A null value is treated as not filtered and shows the normal icon.
        model.isConceptFilteredEvent.observe(this) { isFiltered ->
            val filterIcon = if (isFiltered == true) DrawableIds.ic_conceptfilter_active_28 else DrawableIds.ic_conceptfilter_normal_28
            findViewById<ImageView>(ViewIds.filterIcon).setImageResource(filterIcon)
        }
        model.isLoading.observe(this) { isLoading ->
            findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(isLoading == true)
        }
        model.noInternetEvent.observe(this) {
            findViewById<LinearLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
        }
        model.errorMsgEvent.observe(this) { msg ->
            showErrorDialog(this, msg)
        }
    }

    /**
     * The subject may be null when none was passed to this activity.
     */
    private fun startAssessment() {
        AssessmentQuizTakingActivity.startActivity(
            this,
            subtopic.id,
            subtopic.name,
            subjectName,
            getSubject(),
        )
    }

    private fun startAssessmentResult() {
        AssessmentResultActivity.startActivity(
            this,
            subtopic.id,
            subtopic.name,
            subjectName,
            getSubject(),
        )
    }

    private fun startIxroVio() {
        IxroVioActivity.startActivity(this, subtopic.id)
    }

    private fun showFilterDialog() {
        SubtopicContentBottomSheet.newInstance().show(supportFragmentManager, null)
    }

    /**
     * The rate is stored as a fraction and truncated to a whole percent: 0.75 shows 75 and 0.666
     * shows 66.
     */
    private fun bindConceptData(data: SubtopicConceptData) {
        updateProgress(data)
        updateAssessmentSection(data.isAssessmentCompleted)

        findViewById<TextView>(ViewIds.correctRate).text = getString(StringResourceIds.percentage_text, (data.assessmentCorrectRate * 100).toInt())
        findViewById<TextView>(ViewIds.assessmentDesc).text = getString(StringResourceIds.qz_assessment_test_desc, data.assessmentQuizCount.toString())

        findViewById<ImageView>(ViewIds.assessmentImg).setImageResource(getAssessmentImageRes(data))
    }

    /**
     * The pager is looked up again by its view ID rather than taken from the argument, so both
     * must refer to the same ViewPager2.
     */
    private fun setupPager(pager: ViewPager2) {
        pager.adapter = ViewPagerAdapter(
            viewPager = findViewById(ViewIds.viewpager),
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle
        )
        // Keeps pages up to three positions away from the current one alive instead of recreating
        // them on each swipe.
        pager.offscreenPageLimit = 3
        findViewById<CustomIndicatorTabLayout>(ViewIds.subjectsTab).setupWithViewPager2(pager)
    }

    /**
     * For example, 4 checked out of 5 shows "4/5" with the check hidden, and 5 of 5 shows the
     * check; with zero concepts, 0 >= 0 also shows it.
     */
    private fun updateProgress(data: SubtopicConceptData) {
        findViewById<TextView>(ViewIds.progressDesc).text = "${data.conceptCheckedCount}/${data.conceptCount}"
        findViewById<CircleProgressBar>(ViewIds.conceptProgressBar).apply {
            max = data.conceptCount
            progress = data.conceptCheckedCount.toFloat()
            this.setProgressColor(progress)
            // The label this@SubtopicContentActivity is needed because a bare findViewById inside
            // apply would search the progress bar's own children.
            this@SubtopicContentActivity.findViewById<ImageView>(ViewIds.progressCheckLayout).visibility = if (progress >= max) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * A completed assessment shows its title, correct rate and result button; otherwise the
     * description and the start button are shown instead.
     */
    private fun updateAssessmentSection(isCompleted: Boolean) {
        val titleText = if (isCompleted) StringResourceIds.qz_assessment_result_title2 else StringResourceIds.qz_assessment_test_title
        findViewById<TextView>(ViewIds.assessmentTitle).setText(titleText)

        findViewById<TextView>(ViewIds.assessmentDesc).visibleIf(!isCompleted)
        findViewById<GallaraCommonButton>(ViewIds.assessmentBtn).visibleIf(!isCompleted)

        findViewById<TextView>(ViewIds.correctRate).visibleIf(isCompleted)
        findViewById<GallaraCommonButton>(ViewIds.assessmentResultBtn).visibleIf(isCompleted)
    }

    /**
     * A rate of exactly 0.5 counts as a high result; 0.49 gives the low-result image.
     */
    private fun getAssessmentImageRes(data: SubtopicConceptData): Int {
        return when {
            !data.isAssessmentCompleted -> DrawableIds.img_qz_intro
            data.assessmentCorrectRate >= 0.5 -> DrawableIds.img_qz_highresult
            else -> DrawableIds.img_qz_lowresult
        }
    }

    private fun setPagerItems(pager: ViewPager2, list: ArrayList<ContentType>) {
        val adapter = pager.adapter as ViewPagerAdapter
        adapter.setItems(list)
        // Posted so the height is computed after layout, when the pager's top position is known.
        pager.post { adjustPagerHeight(adapter) }
        updateTabs(pager)
    }

    // Let the pages fill the screen space below the pager's top edge
    private fun adjustPagerHeight(adapter: ViewPagerAdapter) {
        // For example, 2000 px of screen below the status bar with the pager's top at 600 px gives
        // each page a minimum height of 1400 px.
        adapter.minHeight = getScreenHeightWithoutStatusbar() - findViewById<ViewPager2>(ViewIds.viewpager).getValidTop(ViewIds.root_view)
    }

    private fun updateTabs(viewPager: ViewPager2) {
        // The old mediator is detached first so that only one mediator ever links the tab layout
        // to the pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = setTabTextWithViewPager2(
            findViewById<CustomIndicatorTabLayout>(ViewIds.subjectsTab),
            viewPager,
            (viewPager.adapter as ViewPagerAdapter).getPageTitles(),
        )
        (viewPager.adapter as ViewPagerAdapter).measureHeight()
    }

    /**
     * The home arrow is routed through onBackPressed so it finishes with the same transition.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Same as the full overload, with no redirect target.
         */
        fun startActivity(context: Context, subtopic: Subtopic, subjectName: String, subject: Subject?, bm: Bitmap?, @ColorInt color: Int) {
            startActivity(context, subtopic, subjectName, subject, null, bm, color)
        }

        fun startActivity(
            context: Context,
            subtopic: Subtopic,
            subjectName: String,
            subject: Subject?,
            redirectTarget: String?,
            bm: Bitmap?,
            @ColorInt color: Int
        ) {
            // The extra keys here must match those read in onCreate and by subjectLazy.
            val intent = Intent(context, SubtopicContentActivity::class.java)

            val bundle = Bundle()
            bundle.putParcelable("DATA_PARCELABLE", subtopic)
            bundle.putParcelable("DATA_SUBJECT", subject)
            bundle.putString("STRING_SUBJECT", subjectName)
            // A null target is stored as null, so onCreate reads null and skips setTargetValue.
            bundle.putString("redirect_target", redirectTarget)

            // Pass the card image as PNG bytes and its colour to the next activity
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value has no effect; with a null bitmap, an empty
            // byte array is still stored under CARD_IMAGE.
            bm?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            bundle.putByteArray("CARD_IMAGE", stream.toByteArray())
            bundle.putInt("CARD_COLOR", color)

            intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }
}
