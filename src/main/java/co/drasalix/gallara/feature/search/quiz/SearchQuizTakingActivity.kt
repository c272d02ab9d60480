/*
 * Shows the quizzes of one search concept one at a time, with a tappable number strip, an
 * explanation panel, bookmarking, redo and an ask-tutor hand-off. The concept and two ids come in
 * as intent extras. onCreate builds the views, then loadQuizzes registers the view-model observers
 * before handing over the quiz list and selecting index 0. User actions go to
 * SearchQuizTakingViewModel. Its LiveData events come back here to redraw the quiz view, the
 * strip, the answer panel and the bookmark icon from the view model's current quiz and record.
 */
package co.drasalix.gallara.feature.search.quiz

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.QuizQueueAdapter
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.view.QuizView
import co.gallara.datamodel.model.question.Quiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import co.gallara.datamodel.model.search.SearchQuizConcept
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_classic_quiz_taking.*
import resources.R
import app.ui2.visibleIf
import app.ui3.AskRouter
import app.ui3.PhotoUtil
import app.ui3.PermissionUtils.checkStoragePermission
import app.ui3.getBitmapFromView
import app.ui3.getColorExt
import app.ui3.makeToast
import app.ui3.setLatexToImage
import feature.search.quiz.SearchQuizTakingViewModel

class SearchQuizTakingActivity : BaseActivity() {

    /**
     * Nullable: if the extra is missing, the toolbar title is null and the number strip gets no
     * initial data.
     */
    private val concept by lazy { intent.extras?.getParcelable<SearchQuizConcept>(ConceptKey) }
    /**
     * Falls back to 0 when extras are absent; it is only used when launching the ask-question
     * screen.
     */
    private val subtopicId by lazy { intent.extras?.getInt(SubTopicKey) ?: 0 }
    private val subjectId by lazy { intent.extras?.getInt(SubjectKey) ?: 0 }
    /**
     * Scoped to this activity, so it is created lazily on first use in onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this).get<SearchQuizTakingViewModel>() }

    companion object {
        private const val ConceptKey = "SEARCH_QUIZ_CONCEPT"
        private const val SubTopicKey = "SEARCH_SUBTOPIC_ID"
        private const val SubjectKey = "SEARCH_SUBJECT_ID"

        /**
         * The three keys written here are the same constants the lazy properties and loadQuizzes
         * read back.
         */
        fun startActivity(activity: Activity, searchQuizConcept: SearchQuizConcept, subTopicId: Int, subjectId: Int) {
            val intent = Intent(activity, SearchQuizTakingActivity::class.java)
                .putExtra(ConceptKey, searchQuizConcept)
                .putExtra(SubTopicKey, subTopicId)
                .putExtra(SubjectKey, subjectId)
            activity.startActivity(intent)
        }
    }

    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classic_quiz_taking)
        setupViews()
        // Must follow setupViews: the observers and updateQuizNumber cast rvQuizNumber's adapter,
        // which setupQuizNumberList installs.
        loadQuizzes(viewModel)
    }

    /**
     * The toolbar home arrow acts as back and consumes the event; any other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only this request code is handled, and askTutor is retried only when the first
            // result is a grant.
            120 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    askTutor()
            }
        }
    }

    // -----------------------------------------Private Methods---------------------------------------

    private fun setupViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = concept?.name
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        // Setup quiz number list
        setupQuizNumberList(rvQuizNumber)

        // Setup quiz view listener
        setupQuizView(quizView)

        nestedScrollView.isVisible = true
        // Both bottom actions are made clickable and tinted with the same text color.
        listOf(askTutorLayout, nextQuizLayout).forEach { it.isClickable = true }
        listOf(askTutorIcon, nextQuizIcon).forEach { it.setColorFilter(getColorExt(R.color.text100)) }
        listOf(askTutorText, nextQuizText).forEach { it.setTextColor(getColorExt(R.color.text100)) }

        setupClickListeners()
    }

    private fun observeViewModel(vm: SearchQuizTakingViewModel) {
        // For a non-null quiz, refreshQuizState runs first so the quiz view holds the current
        // record before the answer state and setQuiz are applied. A record that is already taken
        // opens with its result shown.
        vm.quizChangeEvent.observe(this, Observer { quiz ->
            quiz?.let {
                scrollToTop()
                refreshQuizState()
                val shouldShowResult = viewModel.currentQuizRecord.isQuizNotTaken.not()
                updateAnswerState(shouldShowResult)
                showQuiz(it)
            }
        })

        vm.quizRecordChangeEvent.observe(this, Observer {
            refreshQuizState()
        })

        // A null value is ignored and leaves the try-again text as it was.
        vm.showTryAgainEvent.observe(this, Observer { shouldShowTryAgain ->
            shouldShowTryAgain?.let { textTryAgain.visibleIf(it) }
        })

        // A null value counts as not answered.
        vm.isAnsweredEvent.observe(this, Observer { shouldShowResult -> updateAnswerState(shouldShowResult == true) })

        vm.scrollToBottomEvent.observe(this, Observer { scrollToBottom() })

        vm.bookSuccessEvent.observe(this, Observer {
            makeToast(applicationContext, getString(R.string.qz_assessment_test_bar_toast1), Toast.LENGTH_SHORT).show()
        })
    }

    private fun setupQuizNumberList(view: RecyclerView) {
        view.layoutManager = LinearLayoutManagerWrapper(applicationContext, RecyclerView.HORIZONTAL, false)
        // The initial strip shows fresh QuizRecords wrapped around the concept's quizzes. Each
        // refreshQuizState replaces them with the view model's quizRecordList.
        view.adapter = QuizQueueAdapter(1).apply {
            setOnItemClickListener { position -> viewModel.moveTo(position) }
            setData(concept?.quizzes?.map { QuizRecord(it) })
        }
    }

    private fun setupQuizView(view: QuizView) {
        view.apply {
            // Results appear as soon as an option is picked, and several options may be selected;
            // each pick is sent to viewModel.answer.
            shouldShowResultAfterSelect = true
            isAllowSelectMultiple = true
            listener = object : QuizView.QuizListener {
                override fun onImageClick(url: String) {
                    openPhotoViewer(this@SearchQuizTakingActivity, url, null)
                }

                override fun onOptionSelect(optionId: Int) {
                    viewModel.answer(optionId)
                }

                override fun onLoadingFinish() {}
            }
        }
    }

    private fun setupClickListeners() {
        askTutorLayout.setOnClickListener { onAskTutorClick(this, it) }
        bottomBookmark.setOnClickListener { onBookmarkClick(this, it) }
        nextQuizLayout.setOnClickListener { onNextQuizClick(this, it) }
        textRedo.setOnClickListener { onRedoClick(this, it) }
    }

    private fun onAskTutorClick(activity: SearchQuizTakingActivity, view: View) {
        activity.askTutor()
    }

    private fun onBookmarkClick(activity: SearchQuizTakingActivity, view: View) {
        viewModel.bookmark()
    }

    private fun onNextQuizClick(activity: SearchQuizTakingActivity, view: View) {
        viewModel.moveNext()
    }

    private fun onRedoClick(activity: SearchQuizTakingActivity, view: View) {
        // Clears the on-screen selection and hides the redo button itself before the view model
        // resets the record.
        quizView.clearOptionsSelection()
        view.isGone = true
        viewModel.redo()
    }

    private fun loadQuizzes(vm: SearchQuizTakingViewModel) {
        observeViewModel(vm)
        // Reads the concept from the extras again. A missing concept yields an empty list, and
        // moveTo(0) is still called.
        vm.setQuizListData(intent.extras?.getParcelable<SearchQuizConcept>(ConceptKey)?.quizzes.orEmpty())
        vm.moveTo(0)
    }

    private fun showQuiz(quiz: Quiz) {
        quizView.setQuiz(quiz)

        // toInt drops any fractional part of the pass percentage before it is formatted.
        passPercentage.text = getString(R.string.app_qz_resultpage_percpass, quiz.passPercentage.toInt().toString())
        // The title shows if there is text or an image. Text goes to the LaTeX view when isLatex
        // is set and to the plain TextView otherwise. A non-LaTeX quiz passes null to
        // setLatexToImage.
        explanationTitle.visibleIf(quiz.explanation.isNotEmpty() || quiz.explanationImage.isNotEmpty())
        explanationLatex.visibleIf(quiz.isLatex && quiz.explanation.isNotEmpty())
        explanationLatex.setLatexToImage(if (quiz.isLatex) quiz.explanation else null, quiz.latexSize, quiz.id)
        explanationText.text = quiz.explanation
        explanationText.visibleIf(quiz.isLatex.not() && quiz.explanation.isNotEmpty())
        explanationImage.visibleIf(quiz.explanationImage.isNotEmpty())
        loadExplanationImage(explanationImage, quiz.explanationImage)

        updateQuizNumber(viewModel.currentQuizIndex)
    }

    private fun loadExplanationImage(view: ImageView, url: String) {
        if (url.isEmpty()) return

        Picasso.get().load(url).fit().centerCrop().into(view)
        // Tapping the explanation image opens it full screen.
        view.setOnClickListener { openPhotoViewer(this@SearchQuizTakingActivity, url, it) }
    }

    /**
     * index is zero-based and shown one-based, e.g. index 2 of 5 quizzes reads "3 / 5".
     * notifyItemChanged is skipped when index is past the adapter's items.
     */
    private fun updateQuizNumber(index: Int) {
        val adapter = rvQuizNumber.adapter as QuizQueueAdapter
        adapter.setSelectedPosition(index)
        rvQuizNumber.smoothScrollToPosition(index)
        if (index < adapter.itemCount)
            adapter.notifyItemChanged(index)
        quizNumberText.text = getString(R.string.quizzes_quiz_number, "${index + 1} / ${viewModel.quizList.size}")
    }

    private fun updateAnswerState(isAnswered: Boolean) {
        // The quiz view is told about the user's answer before the correct answer is revealed. The
        // answer panel and redo button follow the same flag.
        if (isAnswered)
            quizView.notifyUserAnswerUpdated()
        quizView.shouldShowCorrectAnswer = isAnswered
        answerLayout.visibleIf(isAnswered)
        textRedo.visibleIf(isAnswered)
    }

    /**
     * Rebinds the current record to the quiz view and reloads the whole strip with a full data-set
     * change. The bookmark icon is picked from isBookmark.
     */
    private fun refreshQuizState() {
        val quizRecord = viewModel.currentQuizRecord
        quizView.quizRecord = quizRecord

        (rvQuizNumber.adapter as QuizQueueAdapter?)?.let { adapter ->
            adapter.setData(viewModel.quizRecordList)
            adapter.notifyDataSetChanged()
        }

        bookMarkIcon.setImageResource(
            if (quizRecord.isBookmark) R.drawable.ic_qz_bookmark_active else R.drawable.ic_qz_bookmark_normal
        )
    }

    private fun scrollToTop() {
        val scrollY = nestedScrollView.scrollY
        val barTop = 0
        // Animates scrollY from its current value to 0 over 400 ms, decelerating with factor 2.
        val scrollAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", scrollY, barTop)
        scrollAnimator.interpolator = DecelerateInterpolator(2f)
        scrollAnimator.duration = 400
        scrollAnimator.start()
    }

    private fun scrollToBottom() {
        // The target is the content layout's full height.
        val barTop = findViewById<LinearLayout>(R.id.linearScrollContent).height
        val scrollY = nestedScrollView.scrollY
        // Duration grows with the distance still to scroll. Height 2000 and scrollY 500 give px =
        // 1500*400/2000 = 300, so 700 ms. From the top it is 800 ms; already at the bottom it is
        // 400 ms.
        val px = (barTop - scrollY) * 400 / barTop
        val scrollAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", scrollY, barTop)
        scrollAnimator.interpolator = DecelerateInterpolator(2f)
        scrollAnimator.duration = (px + 400).toLong()
        scrollAnimator.start()
    }

    private fun askTutor() {
        // Does nothing when the storage check fails; a later grant with request code 120 calls
        // this again.
        if (checkStoragePermission(this)) {
            // A snapshot of the quiz view is saved as an image URI and sent to the ask-question
            // screen with the quiz id and ids from the extras.
            val quizBitmap = quizView.getBitmapFromView()
            val photoUri = PhotoUtil.getImageUriByBitmap(quizBitmap)
            val quizRecord = viewModel.currentQuizRecord
            val quiz = viewModel.currentQuiz
            val userAnswer = quizRecord.userAnswer

            // A missing user answer is passed as -1. The bitmap is recycled only after the URI has
            // been produced from it.
            AskRouter.startAskQuestion(this, subjectId, photoUri, quiz.id, userAnswer ?: -1, 0, subtopicId)
            quizBitmap.recycle()
        }
    }

    private fun openPhotoViewer(activity: SearchQuizTakingActivity, imageUrl: String, view: View?) {
        val photoIntent = Intent(activity, PhotoViewerActivity::class.java).apply {
            // The photo viewer receives only the URL, under the "STRING_IMAGE_URL" extra.
            putExtra("STRING_IMAGE_URL", imageUrl)
        }
        activity.startActivity(photoIntent)
    }
}
