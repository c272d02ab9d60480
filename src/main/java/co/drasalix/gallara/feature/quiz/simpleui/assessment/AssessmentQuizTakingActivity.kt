/*
 * Runs one assessment. onCreate reads the subtopic extras and gets an
 * AssessmentQuizTakingViewModel through a factory built on SimpleUIRepository, restoring saved
 * answers if there are any. It wires the toolbar, number strip, quiz view and buttons, and
 * observes the view model and its quizManager before adding the view model as a lifecycle
 * observer. Each selected option records the answer and asks for the next quiz, and the
 * quizManager events then refresh the strip, the shown quiz and the submit bar. When the result
 * event fires, the result screen opens with the same extras and this screen closes.
 */
package co.drasalix.gallara.feature.quiz.simpleui.assessment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.garvanix.QuizHistoryAdapter
import app.quiz.simpleui2.SimpleUIRepository
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import architecture.ViewModelFactory
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.view.GallaraCommonButton
import co.drasalix.gallara.view.QuizView
import co.gallara.datamodel.model.simpleui.Subject

/**
 * Takes a subtopic's assessment: the quizzes of activity_assessment_quiz_taking, bound to
 * AssessmentQuizTakingViewModel as its binding names them (number strip, quiz, submit, offline and
 * loading layouts). Submitting shows the result screen.
 */
class AssessmentQuizTakingActivity : BaseActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            subtopicId: Int,
            subtopicName: String?,
            subjectName: String?,
            subject: Subject? = null
        ) {
            // The subtopic id, names and optional Subject travel under fixed keys that onCreate
            // and the subject property read back, and a null Subject is stored as null.
            Intent(context, AssessmentQuizTakingActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putInt("INT_SUBTOPIC_ID", subtopicId)
                    putString("STRING_SUBTOPIC_NAME", subtopicName)
                    putString("STRING_SUBJECT", subjectName)
                    putParcelable("DATA_PARCELABLE", subject)
                })
            }.also {
                context.startActivity(it)
            }
            // The slide-in animation needs an Activity, so starting from any other Context uses
            // the default transition.
            if (context is Activity) {
                context.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
            }
        }
    }

    private lateinit var viewModel: AssessmentQuizTakingViewModel
    /**
     * These defaults apply when the intent has no extras: id 0 and empty names.
     */
    private var subtopicId = 0
    private var subtopicName = ""
    private var subjectName = ""
    /**
     * Read lazily from the extras, only when the result screen is opened.
     */
    private val subject: Subject? by lazy { intent.extras?.getParcelable<Subject>("DATA_PARCELABLE") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_assessment_quiz_taking)

        intent.extras?.let {
            subtopicId = it.getInt("INT_SUBTOPIC_ID", 0)
            subtopicName = it.getString("STRING_SUBTOPIC_NAME") ?: ""
            subjectName = it.getString("STRING_SUBJECT") ?: ""
        }

        viewModel = ViewModelProvider(this, ViewModelFactory {
            AssessmentQuizTakingViewModel(application, SimpleUIRepository.getInstance())
        }).get(AssessmentQuizTakingViewModel::class.java)
        // Set on each creation, before addObserver, so the view model holds the id before any
        // lifecycle callback reaches it.
        viewModel.subtopicId = subtopicId
        // Restores only when the answers key is present, so a fresh start, or a bundle without
        // answers, is not read as saved state.
        if (savedInstanceState?.containsKey("INT_LIST_QUIZ_ANSWERS") == true) {
            viewModel.onActivityRestoreInstanceState(savedInstanceState)
        }

        setupViews()
        observeViewModel(viewModel)
        // ON_CREATE loads the subtopic's quizzes when the session holds none yet.
        lifecycle.addObserver(viewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so the view model's answers go into the same bundle that the restore
        // check in onCreate reads.
        viewModel.onActivitySaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back closes the quiz without submitting and plays the reverse of the slide-in used to open
     * it.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    private fun setupViews() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            title = subtopicName
        }

        findViewById<RecyclerView>(ViewIds.rvQuizNumber).apply {
            layoutManager = LinearLayoutManagerWrapper(this@AssessmentQuizTakingActivity, RecyclerView.HORIZONTAL, false)
            // A tapped number jumps to that quiz, and setLastClickablePosition below limits which
            // numbers accept taps.
            adapter = QuizHistoryAdapter(QuizHistoryAdapter.TYPE_EXAM) { viewModel.quizManager.moveTo(it) }
        }

        findViewById<QuizView>(ViewIds.quizView).listener = object : QuizView.QuizListener {
            override fun onOptionSelect(index: Int) {
                // Records the answer first, then calls prepareNext, so the answer is stored before
                // the view model moves on.
                viewModel.setQuizAnswer(index)
                viewModel.prepareNext()
            }

            override fun onImageClick(url: String) {
                Intent(this@AssessmentQuizTakingActivity, PhotoViewerActivity::class.java)
                    .apply { putExtra("STRING_IMAGE_URL", url) }
                    .run { startActivity(this) }
            }

            override fun onLoadingFinish() {
                // do nothing
            }
        }

        findViewById<GallaraCommonButton>(ViewIds.submitBtn).setOnClickListener {
            viewModel.startResultActivityWithAnswers()
        }
        // Tapping the offline layout hides it and retries loading the quizzes.
        findViewById<LinearLayout>(ViewIds.noInternetLayout).setOnClickListener {
            it.visibility = View.GONE
            viewModel.executeGetCurriculumQuizzes()
        }
    }

    private fun observeViewModel(viewModel: AssessmentQuizTakingViewModel) {
        val quizManager = viewModel.quizManager
        val numberList = findViewById<RecyclerView>(ViewIds.rvQuizNumber)
        val quizView = findViewById<QuizView>(ViewIds.quizView)

        viewModel.isLoading.observe(this) {
            // A null loading value counts as not loading, so the quiz scroll view shows.
            val loading = it == true
            findViewById<LinearLayout>(ViewIds.loadingLayout).visibleIf(loading)
            findViewById<NestedScrollView>(ViewIds.scrollView).visibleIf(!loading)
        }
        viewModel.showLoadingFragmentEvent.observe(this) {
            findViewById<LinearLayout>(ViewIds.loadingLayout).visibleIf(it == true)
        }
        // Here the no-internet layout replaces the scroll view, while noInternetEvent below only
        // shows the layout without hiding the scroll view.
        viewModel.showNoInternetLayout.observe(this) {
            findViewById<LinearLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
            findViewById<NestedScrollView>(ViewIds.scrollView).visibility = View.GONE
        }
        viewModel.noInternetEvent.observe(this) {
            findViewById<LinearLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
        }
        viewModel.errorMsgEvent.observe(this) { showErrorDialog(it) }
        viewModel.showErrorDialogEvent.observe(this) { showErrorDialog(it) }
        // The result screen gets the same subtopic, names and Subject. finish removes this screen,
        // so going back from the result does not return to the finished quiz.
        viewModel.startResultWithAnswerEvent.observe(this) {
            AssessmentResultActivity.startActivity(this, subtopicId, subtopicName, subjectName, subject)
            finish()
        }

        quizManager.getQuizRecordsChangeEvent().observe(this) {
            // Each quizManager observer skips null values.
            it ?: return@observe
            (numberList.adapter as QuizHistoryAdapter).setData(it)
            // Uses the manager's current index, because this event carries the records and not the
            // position.
            showQuizNumber(quizManager.getCurrentQuizIndex(), it.size)
        }
        quizManager.getCurrentQuizIndexUpdateEvent().observe(this) {
            it ?: return@observe
            (numberList.adapter as QuizHistoryAdapter).setSelectedPosition(it)
            numberList.smoothScrollToPosition(it)
            showQuizNumber(it, quizManager.getQuizCount())
        }
        // The first unanswered position becomes the last number in the strip that accepts taps.
        quizManager.getFirstUnAnsweredQuizPosChanged().observe(this) {
            it ?: return@observe
            (numberList.adapter as QuizHistoryAdapter).setLastClickablePosition(it)
        }
        quizManager.getQuizChangeEvent().observe(this) {
            it ?: return@observe
            quizView.setQuiz(it)
        }
        quizManager.getQuizRecordChangeEvent().observe(this) {
            it ?: return@observe
            // The record goes to both the quiz view and the strip, so the chosen option and the
            // number's answered state stay in step.
            quizView.quizRecord = it
            quizView.notifyUserAnswerUpdated()
            (numberList.adapter as QuizHistoryAdapter).onQuizRecordUpdated(it)
        }
        quizManager.getQuizzesSetCompletedEvent().observe(this) {
            // The submit bar shows only once the set is reported complete, and a null value hides
            // it.
            findViewById<LinearLayout>(ViewIds.submitLayout).visibleIf(it == true)
        }
    }

    // The shown question number is one-based: index 0 of 10 reads 1 and 10.
    private fun showQuizNumber(index: Int, count: Int) {
        findViewById<TextView>(ViewIds.quizNumberText).text =
            getString(StringResourceIds.app_qz_questionID, (index + 1).toString(), count.toString())
    }
}
