/*
 * Runs one quiz session, either for a concept or for bookmarked quizzes, and turns view-model
 * events into screen updates. Launch arguments arrive as a Bundle and are copied into fields by
 * restoreArguments. The fields then build a ClassicQuizTakingViewModel, whose LiveData events
 * drive the quiz view, the horizontal number list, the bottom action bar and the dialogs. User
 * actions such as option taps, next, redo, bookmark and ask-tutor go straight back to the view
 * model. The same keys are used for launching and for saving state, so one Bundle format serves
 * both paths.
 */
package co.drasalix.gallara.feature.garvanix.phase1.classicquiz

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.view.QuizView
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import co.gallara.datamodel.model.simpleui.Concept
import com.squareup.picasso.Picasso
import app.garvanix.QuizHistoryAdapter
import app.home.holder.QuestionDraft
import app.home.holder.RecentDraftManager
import app.ui2.visibleIf
import data.garvanix.bookmark.ClassicQuizTakingViewModel
import data.garvanix.bookmark.QuizCompleteDialogFragment
import data.garvanix.bookmark.QuizType
import res.R
import app.ui3.AppRatingHelper
import app.ui3.NavigationUtils
import app.ui3.PermissionUtils
import app.ui3.PhotoUtil
import app.ui3.TooltipHelper
import app.ui3.getColorExt
import app.ui3.getSlideInLayoutTransition
import app.ui3.makeToast
import app.ui3.setLatexToImage
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog

class ClassicQuizTakingActivity : BaseActivity() {

    /**
     * Assigned in setupViewModel before any lifecycle callback that uses it; onNewIntent replaces
     * it with a fresh instance.
     */
    private lateinit var viewModel: ClassicQuizTakingViewModel
    /**
     * Chooses CONCEPT or BOOKMARK behaviour; setupViewModel requires it to be non-null.
     */
    private var quizMode: QuizType? = null
    private var concept: Concept? = null

    /**
     * Held so updateMenuSkipShowEvent can toggle the skip action; it stays null until
     * onCreateOptionsMenu runs, and visibility events that arrive earlier are dropped.
     */
    private var skipMenuItem: MenuItem? = null

    /**
     * Defaults to an empty string when the Bundle has no value for KEY_ANSWER_FROM.
     */
    private var answerFrom: String = ""
    private var subject: String? = null
    /**
     * Both counts are read from the concept at launch in concept mode; in bookmark mode leftCount
     * stays 0.
     */
    private var leftCount: Int = 0
    private var totalCount: Int = 0
    /**
     * Set only by the bookmark launcher; otherwise it is 0.
     */
    private var subtopicId: Int = 0
    /**
     * Holds the concept's qmsId and is forwarded to the view model and to the completion dialog.
     */
    private var conceptId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_classic_quiz_taking)
        // A saved state takes priority over the launch extras, so a recreated activity resumes
        // with the values it last saved rather than the original ones.
        restoreArguments(savedInstanceState ?: intent.extras)
        // Must run before setupViews, because the click listeners and observers set up there call
        // viewModel.
        setupViewModel()
        setupViews()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Missing keys in the new extras overwrite fields with defaults (null or 0), because
        // getString and getInt are read for every key.
        restoreArguments(intent.extras)
        setupViewModel()
        setupViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same keys the launchers use, so restoreArguments can read this Bundle
        // the same way as the intent extras.
        outState.putParcelable(KEY_CONCEPT, concept)
        outState.putString(KEY_ANSWER_FROM, answerFrom)
        outState.putSerializable(KEY_MODE, quizMode)
        outState.putString(KEY_SUBJECT, subject)
        outState.putInt(KEY_LEFT_COUNT, leftCount)
        outState.putInt(KEY_TOTAL_COUNT, totalCount)
        outState.putInt(KEY_SUBTOPIC_ID, subtopicId)
        outState.putString(KEY_CONCEPT_ID, conceptId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_redo -> {
                // Redo is only reachable in concept mode, because onCreateOptionsMenu hides every
                // item for bookmarks.
                viewModel.executePutQuizzesRedo()
                true
            }
            R.id.action_skip -> {
                viewModel.skip()
                // Unlike the other cases, the result comes from super after the skip has run.
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        // Only concept launches provide subject and concept, so bookmark sessions never save a
        // recent draft.
        if (subject != null && concept != null) {
            RecentDraftManager.getInstance().saveDraft(
                QuestionDraft.RecentQuizDraft(subject!!, concept!!)
            )
        }
    }
    
    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded as-is, so the view model decides what to suspend.
        viewModel.onActivityPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onActivityResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_ASK_TUTOR) {
            // Only the first grant result is checked; on success the capture is retried, now
            // passing the permission check.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                askTutorWithQuizImage()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_quiz_history, menu)
        skipMenuItem = menu.findItem(R.id.action_skip)

        // Bookmark sessions show no toolbar actions, so both redo and skip are unavailable there.
        if (quizMode == QuizType.BOOKMARK) {
            val count = menu.size()
            for (i in 0 until count) {
                menu.getItem(i).isVisible = false
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        finish()
        // The exit animation mirrors the launch transition (trans_left_in with trans_fade_out_30)
        // used by startActivity.
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    private fun restoreArguments(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            // Run on a null Bundle, the block is skipped and every field keeps its current value.
            quizMode = getSerializable(KEY_MODE) as QuizType?
            concept = getParcelable(KEY_CONCEPT)
            answerFrom = getString(KEY_ANSWER_FROM, "")
            subject = getString(KEY_SUBJECT)
            leftCount = getInt(KEY_LEFT_COUNT)
            totalCount = getInt(KEY_TOTAL_COUNT)
            subtopicId = getInt(KEY_SUBTOPIC_ID)
            conceptId = getString(KEY_CONCEPT_ID)
        }
    }

    private fun setupViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            // In bookmark mode no concept is passed, so the title is null.
            it.title = concept?.name
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        findViewById<ConstraintLayout>(R.id.rootLayout).layoutTransition = getSlideInLayoutTransition()
        findViewById<LinearLayout>(R.id.contentLayout).layoutTransition = getSlideInLayoutTransition()

        setupQuizNumberList(findViewById(R.id.rvQuizNumber))
        setupQuizView(findViewById(R.id.quizView))
        setupClickListeners()
    }

    private fun setupViewModel() {
        // The value 0 passed here is a fixed constructor argument; the other values come from the
        // restored fields.
        viewModel = ClassicQuizTakingViewModel(application, quizMode!!, leftCount, totalCount, 0, subtopicId, conceptId, answerFrom)
        observeViewModel(viewModel)
        viewModel.onActivityCreate()
    }

    private fun observeViewModel(viewModel: ClassicQuizTakingViewModel) {
        with (viewModel) {
            showCompleteRateEvent.observe(this@ClassicQuizTakingActivity, Observer {
                // Null payloads are ignored here and in the other observers that check it, so a
                // cleared event does not redraw the screen.
                it ?: return@Observer
                showCompleteRateDialog(it)
            })
            rateAppEvent.observe(this@ClassicQuizTakingActivity, Observer { AppRatingHelper.showCompleteQuizRatingHint(this@ClassicQuizTakingActivity) })
            errorMsgEvent.observe(this@ClassicQuizTakingActivity, Observer { msg ->
                this@ClassicQuizTakingActivity.showErrorDialog(msg)
            })
            noInternetEvent.observe(this@ClassicQuizTakingActivity, Observer {
                this@ClassicQuizTakingActivity.showNoInternetDialog()
            })
            updateMenuSkipShowEvent.observe(this@ClassicQuizTakingActivity, Observer {
                it ?: return@Observer
                skipMenuItem?.setVisible(it)
            })
            isDataReadyEvent.observe(this@ClassicQuizTakingActivity, Observer {
                TooltipHelper.showQzBookmarkToolTipIfPossible(findViewById(R.id.bottomBookmark))
            })
            scrollToBottomEvent.observe(this@ClassicQuizTakingActivity, Observer { animateScrollToBottom() })
            bookSuccessEvent.observe(this@ClassicQuizTakingActivity, Observer { makeToast(applicationContext, getString(R.string.qz_assessment_test_bar_toast1), 0).show() })
            quizManager.getQuizRecordsChangeEvent().observe(this@ClassicQuizTakingActivity, Observer {
                // The scroll area is made visible before the null check, so even an empty emission
                // shows the content.
                val recyclerView = findViewById<NestedScrollView>(R.id.nestedScrollView)
                recyclerView.visibility = View.VISIBLE

                it ?: return@Observer
                setQuizRecords(findViewById(R.id.rvQuizNumber), it)
            })
            quizManager.getCurrentQuizIndexUpdateEvent().observe(this@ClassicQuizTakingActivity, Observer {
                it ?: return@Observer
                updateQuizNumber(it)
            })
            showTryAgainEvent.observe(this@ClassicQuizTakingActivity, Observer {
                it ?: return@Observer
                // While the try-again prompt is shown, options are enabled so the user can pick
                // again.
                findViewById<QuizView>(R.id.quizView).setOptionsEnable(it)
                findViewById<TextView>(R.id.textTryAgain).visibleIf(it)
            })
            quizManager.getQuizChangeEvent().observe(this@ClassicQuizTakingActivity, Observer {
                it ?: return@Observer
                showQuizExplanation(it)
            })
            quizManager.getQuizRecordChangeEvent().observe(this@ClassicQuizTakingActivity, Observer {
                it ?: return@Observer
                updateQuizRecord(it)
            })
            isAnsweredEvent.observe(this@ClassicQuizTakingActivity, Observer {
                it ?: return@Observer
                updateAnsweredState(it)
            })
            isLoading.observe(this@ClassicQuizTakingActivity, Observer {
                it ?: return@Observer
                // The number list is locked while loading, so moveTo cannot be triggered in the
                // middle of a request.
                setQuizListEnabled(findViewById(R.id.rvQuizNumber), !it)
                findViewById<LinearLayout>(R.id.loadingLayout).visibleIf(it)
            })
            showNoInternetLayout.observe(this@ClassicQuizTakingActivity, Observer {
                // Swaps the content for the retry panel; onRetryNoInternetClick hides it again and
                // reloads.
                findViewById<LinearLayout>(R.id.noInternetLayout).visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.GONE
            })
        }
    }

    private fun updateQuizRecord(quizRecord: QuizRecord) {
        // The record is assigned before notifyUserAnswerUpdated so the view redraws from the new
        // answer, and the adapter gets the same record to update its number cell.
        findViewById<QuizView>(R.id.quizView).quizRecord = quizRecord
        findViewById<QuizView>(R.id.quizView).notifyUserAnswerUpdated()
        (findViewById<RecyclerView>(R.id.rvQuizNumber).adapter as QuizHistoryAdapter).onQuizRecordUpdated(quizRecord)

        // The bookmark icon follows the record's flag, so a successful bookmark shows up when the
        // updated record comes back.
        val resId = if (quizRecord.isBookmark) R.drawable.ic_qz_bookmark_active else R.drawable.ic_qz_bookmark_normal
        findViewById<ImageView>(R.id.bookMarkIcon).setImageResource(resId)
    }

    private fun setQuizRecords(recyclerView: RecyclerView, quizRecords: List<QuizRecord>) {
        (recyclerView.adapter as QuizHistoryAdapter).setData(quizRecords)
    }

    /**
     * index is zero-based: with index 2 and totalQuizCount 10 the label reads "3 / 10".
     */
    private fun updateQuizNumber(index: Int) {
        val historyList = findViewById<RecyclerView>(R.id.rvQuizNumber)
        val adapter = (historyList.adapter as QuizHistoryAdapter)

        adapter.setSelectedPosition(index)
        historyList.smoothScrollToPosition(index)

        // Guards against an index past the adapter's current data, such as one that arrives before
        // setQuizRecords.
        if (index < adapter.itemCount) {
            adapter.notifyItemChanged(index)
        }

        findViewById<TextView>(R.id.quizNumberText).text =
            getString(R.string.quizzes_quiz_number, "${index + 1} / ${viewModel.totalQuizCount}")
    }

    /**
     * Shows the answered state: options are locked, the correct answer and explanation appear, and
     * ask-tutor and next become clickable at text100. When not answered they are dimmed to text40
     * and ignore taps.
     */
    private fun updateAnsweredState(isAnswered: Boolean) {
        findViewById<QuizView>(R.id.quizView).run {
            setOptionsEnable(!isAnswered)
            shouldShowCorrectAnswer = isAnswered
        }
        findViewById<LinearLayout>(R.id.answerLayout).visibleIf(isAnswered)

        listOf(
            findViewById<LinearLayout>(R.id.askTutorLayout),
            findViewById<LinearLayout>(R.id.nextQuizLayout)
        ).forEach { it.isClickable = isAnswered }

        listOf(
            findViewById<ImageView>(R.id.askTutorIcon),
            findViewById<ImageView>(R.id.nextQuizIcon)
        ).forEach { it.setColorFilter(getColorExt(if (isAnswered) R.color.text100 else R.color.text40)) }

        listOf(
            findViewById<TextView>(R.id.askTutorText),
            findViewById<TextView>(R.id.nextQuizText)
        ).forEach { it.setTextColor(getColorExt(if (isAnswered) R.color.text100 else R.color.text40)) }

        // Redo is offered only when the quiz is answered and the view model allows it.
        findViewById<TextView>(R.id.textRedo).visibleIf(isAnswered && viewModel.isShowRedo)
    }

    /**
     * Exactly one of the LaTeX image or the plain text shows the explanation, chosen by isLatex.
     * The title shows when either text or an image exists.
     */
    private fun showQuizExplanation(quiz: GarvaNixQuiz) {
        findViewById<QuizView>(R.id.quizView).setQuiz(quiz)
        // passPercentage goes through toInt() before formatting, so it is shown as a whole number.
        findViewById<TextView>(R.id.passPercentage).text = getString(
            R.string.app_qz_resultpage_percpass,
            quiz.passPercentage.toInt().toString()
        )
        findViewById<TextView>(R.id.explanationTitle).visibleIf(quiz.explanation.isNotEmpty() || quiz.explanationImage.isNotEmpty())
        findViewById<ImageView>(R.id.explanationLatex).visibleIf(quiz.isLatex && quiz.explanation.isNotEmpty())
        // Passing null for non-LaTeX quizzes keeps a previous quiz's formula from being rendered.
        findViewById<ImageView>(R.id.explanationLatex).setLatexToImage(if (quiz.isLatex) quiz.explanation else null, quiz.latexSize, quiz.id)
        findViewById<TextView>(R.id.explanationText).apply {
            text = quiz.explanation
            visibleIf(!quiz.isLatex && quiz.explanation.isNotEmpty())
        }
        findViewById<RatioImageView>(R.id.explanationImage).visibleIf(quiz.explanationImage.isNotEmpty())
        loadExplanationImage(findViewById(R.id.explanationImage), quiz.explanationImage)
    }

    private fun loadExplanationImage(imageView: ImageView, imageUrl: String) {
        // With an empty URL nothing is loaded and no listener is set; showQuizExplanation already
        // hides the view in that case.
        if (imageUrl.isEmpty()) return

        Picasso.get().load(imageUrl).fit().centerCrop().into(imageView)
        // Opens the full-size viewer with the same extra key that quiz-image clicks use.
        imageView.setOnClickListener { v: View? ->
            val intent = Intent(this@ClassicQuizTakingActivity, PhotoViewerActivity::class.java)
            intent.putExtra("STRING_IMAGE_URL", imageUrl)
            startActivity(intent)
        }
    }

    private fun setQuizListEnabled(historyList: RecyclerView, isEnable: Boolean) {
        (historyList.adapter as? QuizHistoryAdapter)?.setEnabled(isEnable)
    }

    private fun setupQuizView(quizView: QuizView) {
        // The quiz view shows the result as soon as an option is picked, and allows more than one
        // selection; each pick goes to viewModel.answer.
        quizView.shouldShowResultAfterSelect = true
        quizView.isAllowSelectMultiple = true
        quizView.listener = (object : QuizView.QuizListener {
            override fun onImageClick(url: String) {
                val intent = Intent(this@ClassicQuizTakingActivity, PhotoViewerActivity::class.java)
                intent.putExtra("STRING_IMAGE_URL", url)
                startActivity(intent)
            }

            override fun onLoadingFinish() {}
            override fun onOptionSelect(index: Int) {
                viewModel.answer(index)
            }
        })
    }

    private fun setupQuizNumberList(historyList: RecyclerView) {
        historyList.layoutManager = LinearLayoutManagerWrapper(applicationContext, RecyclerView.HORIZONTAL, false)
        // A tap on a number cell moves the session there and scrolls the content back to the top,
        // so the new question starts in view.
        historyList.adapter = QuizHistoryAdapter(1) { index ->
            viewModel.moveTo(index)
            animateScrollToTop()
        }
    }

    private fun animateScrollToBottom() {
        val sv = findViewById<NestedScrollView>(R.id.nestedScrollView)
        val contentHeight = findViewById<LinearLayout>(R.id.linearScrollContent).height
        // Example: contentHeight 2000 and scrollY 500 give diff 1500, then 1500*400/2000 = 300, so
        // the duration is 700 ms; integer division drops fractions.
        val diff = contentHeight - sv.scrollY

        // Duration grows with the distance left to scroll, from 400 ms up to 800 ms
        val tScroll = (diff * 400 / contentHeight) + 400

        // Animating the scrollY property through ObjectAnimator gives an eased scroll instead of
        // the scroll view's fixed smooth scroll.
        ObjectAnimator.ofInt(sv, "scrollY", sv.scrollY, contentHeight).apply {
            interpolator = DecelerateInterpolator(2F)
            duration = tScroll.toLong()
            start()
        }
    }

    private fun animateScrollToTop() {
        val sv = findViewById<NestedScrollView>(R.id.nestedScrollView)
        ObjectAnimator.ofInt(sv, "scrollY", sv.scrollY, 0).apply {
            interpolator = DecelerateInterpolator(2F)
            duration = 400
            start()
        }
    }

    private fun askTutorWithQuizImage() {
        // Without storage permission this returns at once; onRequestPermissionsResult calls it
        // again once REQUEST_ASK_TUTOR is granted.
        if (!PermissionUtils.checkStoragePermission(this)) return
        // Captures the rendered quiz view as a bitmap, saves it to get a URI for askFromQz, and
        // recycles the bitmap after the call returns, so it must not be used later.
        val btm = findViewById<QuizView>(R.id.quizView).let { NavigationUtils.getBitmapFromView(it) }
        viewModel.askFromQz(this, PhotoUtil.getImageUriByBitmap(btm))
        btm.recycle()
    }

    private fun setupClickListeners() {
        // Ask-tutor and next are only clickable after answering; updateAnsweredState switches
        // their isClickable.
        findViewById<LinearLayout>(R.id.askTutorLayout).setOnClickListener { askTutorWithQuizImage() }
        findViewById<TextView>(R.id.textRedo).setOnClickListener { onRedoClick(it) }
        findViewById<LinearLayout>(R.id.nextQuizLayout).setOnClickListener { viewModel.loadNext() }
        findViewById<LinearLayout>(R.id.bottomBookmark).setOnClickListener { viewModel.bookmark() }
        findViewById<LinearLayout>(R.id.noInternetLayout).setOnClickListener { onRetryNoInternetClick() }
    }

    private fun onRetryNoInternetClick() {
        findViewById<LinearLayout>(R.id.noInternetLayout).visibility = View.GONE
        viewModel.executeGetQuizzesHistory()
    }

    private fun onRedoClick(v: View) {
        // The selection is cleared and the button hidden before redo, so the view is reset when
        // the view model's events arrive.
        findViewById<QuizView>(R.id.quizView).clearOptionsSelection()
        v.visibility = View.GONE
        viewModel.redo()
    }

    private fun showCompleteRateDialog(conceptId: Int) {
        // The Int parameter shadows the field, so this.conceptId refers to the String concept id.
        // The dialog is added without a tag.
        supportFragmentManager.beginTransaction().add(QuizCompleteDialogFragment.newInstance(conceptId, this.conceptId), null).commit()
    }

    companion object {
        /**
         * Checked in onRequestPermissionsResult to tell the ask-tutor storage request apart from
         * other results.
         */
        private const val REQUEST_ASK_TUTOR = 120
        /**
         * These keys are shared by the launch extras and onSaveInstanceState.
         */
        private const val KEY_CONCEPT = "PARCELABLE_CONCEPT"
        private const val KEY_ANSWER_FROM = "STRING_ANSWER_FROM"
        private const val KEY_MODE = "DATA_SERIALIZABLE"
        private const val KEY_SUBJECT = "STRING_SUBJECT"
        private const val KEY_LEFT_COUNT = "INT_LEFT_COUNT"
        private const val KEY_TOTAL_COUNT = "INT_TOTAL_COUNT"
        private const val KEY_SUBTOPIC_ID = "INT_SUBTOPIC_ID"
        private const val KEY_CONCEPT_ID = "STRING_CONCEPT_ID"

        const val FROM_HOME = "home"
        const val FROM_QZ = "qz"

        /**
         * Concept launch: sets CONCEPT mode, takes both counts and the concept id from the
         * concept, and leaves subtopicId unset.
         */
        fun startActivity(context: Context, subject: String?, concept: Concept, answerFrom: String) {
            startActivity(context, Bundle().apply {
                putString(KEY_SUBJECT, subject)
                putParcelable(KEY_CONCEPT, concept)
                putString(KEY_ANSWER_FROM, answerFrom)
                putSerializable(KEY_MODE, QuizType.CONCEPT)
                putInt(KEY_LEFT_COUNT, concept.leftCount)
                putInt(KEY_TOTAL_COUNT, concept.getTotalCount())
                putString(KEY_CONCEPT_ID, concept.qmsId)
            })
        }

        /**
         * Bookmark launch: no subject or concept is stored, so the title is empty and no recent
         * draft is saved on stop.
         */
        fun startActivity(context: Context, subtopicId: Int, totalCount: Int, answerFrom: String) {
            startActivity(context, Bundle().apply {
                putString(KEY_ANSWER_FROM, answerFrom)
                putSerializable(KEY_MODE, QuizType.BOOKMARK)
                putInt(KEY_SUBTOPIC_ID, subtopicId)
                putInt(KEY_TOTAL_COUNT, totalCount)
            })
        }

        /**
         * bundle must be non-null. An Activity caller starts this with request code 17 and the
         * slide-in transition; any other context uses a plain startActivity with no result and no
         * custom animation.
         */
        fun startActivity(context: Context, bundle: Bundle?) {
            val it = Intent(context, ClassicQuizTakingActivity::class.java)
            it.putExtras(bundle!!)
            if (context is Activity) {
                context.startActivityForResult(it, 17)
                context.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
            } else {
                context.startActivity(it)
            }
        }
    }
}
