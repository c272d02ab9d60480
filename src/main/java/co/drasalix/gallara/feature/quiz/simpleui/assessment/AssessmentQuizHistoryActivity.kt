/*
 * Shows a read-only answer sheet for a subtopic's quizzes, with one quiz at a time, its
 * explanation, related concepts and a horizontal strip of question numbers. onCreate first reads
 * the launch extras, then builds and observes the view model, then wires the views. Navigation is
 * event driven: the number strip and the next button call into the view model, and its quiz
 * manager publishes the current quiz, index and records through LiveData that the observers here
 * render. The "Ask tutor" action snapshots the quiz view into an image and routes it, together
 * with the current quiz's ids, to AskRouter.
 */
package co.drasalix.gallara.feature.quiz.simpleui.assessment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.garvanix.QuizHistoryAdapter
import app.ixrovio.IxroVioAdapter
import app.ixrovio.ConceptItem
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.AskRouter
import app.ui3.PhotoUtil
import app.ui3.PermissionUtils
import app.ui3.getBitmapFromView
import app.ui3.getColor as getResColor
import app.ui3.setLatexToImage
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.feature.quiz.simpleui.lannoza.LannoZaContentActivity
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.view.QuizView
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import co.gallara.datamodel.model.simpleui.Subject
import com.squareup.picasso.Picasso

@Suppress("ReplaceSingleLineLet")
class AssessmentQuizHistoryActivity : BaseActivity() {

    /**
     * The first launcher packs its arguments into a Bundle under the same keys that readExtras and
     * subjectLazy read back, then defers to the second launcher.
     */
    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            subtopicId: Int,
            quizzes: List<GarvaNixQuiz>,
            subtopicName: String,
            subjectName: String,
            subject: Subject?
        ) {
            startActivity(context, Bundle().apply {
                putInt("INT_SUBTOPIC_ID", subtopicId)
                // The hard cast requires callers to pass a list that is already an ArrayList,
                // otherwise it throws.
                putParcelableArrayList("DATA_PARCELABLE_LIST", quizzes as ArrayList<GarvaNixQuiz>)
                putString("STRING_SUBTOPIC_NAME", subtopicName)
                putString("STRING_SUBJECT", subjectName)
                putParcelable("DATA_PARCELABLE", subject)
            })
        }

        @JvmStatic
        fun startActivity(context: Context, bundle: Bundle) {
            // The enter and exit transition is applied only when the context is an Activity; from
            // any other context the default animation is used.
            Intent(context, AssessmentQuizHistoryActivity::class.java).apply {
                putExtras(bundle)
            }.run {
                context.startActivity(this)
                (context as? Activity)?.overridePendingTransition(
                    AnimRes.trans_left_in,
                    AnimRes.trans_fade_out_30
                )
            }
        }
    }

    /**
     * Assigned in setupViewModel during onCreate; reading it earlier throws.
     */
    private lateinit var viewModel: AssessmentQuizHistoryViewModel

    /**
     * Evaluated on the first getSubject call, which happens only in askQuestion; yields null when
     * the extras or the "DATA_PARCELABLE" key are absent.
     */
    private val subjectLazy = lazy {
        val bundle = intent.extras

        bundle?.getParcelable<Subject>("DATA_PARCELABLE")
    }

    private fun getSubject(): Subject? {
        return subjectLazy.value
    }

    /**
     * These defaults remain when the activity is started without extras; readExtras overwrites
     * them.
     */
    private var subtopicId = 0
    private var quizzes: ArrayList<GarvaNixQuiz> = arrayListOf()
    private var subtopicName: String = ""
    private var subjectName: String = ""

    /**
     * The exit animation mirrors the launch one (trans_left_in on entry, trans_right_out on exit);
     * the toolbar's home button also ends here.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    /**
     * Order matters: subtopicId must be read before setupViewModel copies it into the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_assessment_quiz_history)
        readExtras()
        setupViewModel()
        setupViews()
    }

    /**
     * The adapter is released before super.onDestroy. The hard cast throws if the adapter is not a
     * IxroVioAdapter.
     */
    override fun onDestroy() {
        (findViewById<RecyclerView>(ViewIds.conceptRecyclerview).adapter as IxroVioAdapter).onDestroy()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Re-enters askQuestion only for this request code with a first grant result; grantResults
        // is empty when the permission dialog is interrupted.
        if (requestCode == PermissionUtils.REQUEST_CODE_PICK_IMAGE
            && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            askQuestion()
        }
    }

    private fun askQuestion() {
        // When the check fails nothing happens here; the permission result callback above calls
        // this method again if the grant arrives later.
        if (PermissionUtils.checkStoragePermission(this)) {
            val quizView = findViewById<QuizView>(ViewIds.quizView)
            // The quiz as currently drawn is captured and turned into a Uri for the ask flow.
            val bitmap = quizView.getBitmapFromView()

            val imageUri = PhotoUtil.getImageUriByBitmap(bitmap)
            // With no current quiz nothing is routed, but the bitmap is still recycled below.
            viewModel.quizManager.getQuiz()?.let { quiz ->
                AskRouter.startAskQuestion(
                    fa = this,
                    subjectId = getSubject()?.id,
                    imageUri = imageUri,
                    quizId = quiz.id,
                    quizPosition = quiz.userAnswer,
                    topicId = quiz.topic?.id,
                    subtopicId = quiz.subtopicId
                )
            }

            bitmap.recycle()
        }
    }

    /**
     * A missing list key leaves quizzes empty, and a missing subtopic id reads as 0.
     */
    private fun readExtras() {
        intent?.extras?.let { bundle ->
            bundle.getParcelableArrayList<GarvaNixQuiz>("DATA_PARCELABLE_LIST")?.let {
                quizzes = it
            }

            subtopicId = bundle.getInt("INT_SUBTOPIC_ID")
            subtopicName = bundle.getString("STRING_SUBTOPIC_NAME", "")
            subjectName = bundle.getString("STRING_SUBJECT", "")
        }
    }

    private fun setupViews() {
        findViewById<RecyclerView>(ViewIds.rvQuizNumber).let {
            it.layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false)
            // Tapping a number calls moveTo with that position; the new quiz and index come back
            // through the quiz manager's events rather than being set here.
            it.adapter = QuizHistoryAdapter(1) { viewModel.quizManager.moveTo(it) }
        }

        findViewById<QuizView>(ViewIds.quizView).let {
            // Options cannot be picked, and the stored answer is shown with its result and the
            // correct answer, so the view is review-only.
            it.setOptionsEnable(false)
            it.shouldShowResultAfterSelect = true
            it.shouldShowCorrectAnswer = true
            it.listener = object : QuizView.QuizListener {
                override fun onImageClick(url: String) {
                    Intent(this@AssessmentQuizHistoryActivity, PhotoViewerActivity::class.java)
                        .apply { putExtra("STRING_IMAGE_URL", url) }
                        .run { this@AssessmentQuizHistoryActivity.startActivity(this) }
                }

                override fun onOptionSelect(position: Int) {
                    // do nothing
                }

                override fun onLoadingFinish() {
                    // do nothing
                }
            }
        }

        findViewById<RecyclerView>(ViewIds.conceptRecyclerview).let {
            // Concept taps are delegated to the view model, while the LannoZa action opens the
            // content screen directly with the concept's id and name.
            it.adapter = object : IxroVioAdapter() {

                override fun onConceptClicked(concept: ConceptItem.ConceptEntry) {
                    viewModel.onIxroVio(concept)
                }

                override fun onLannoZaClick(concept: ConceptItem.ConceptEntry) {
                    LannoZaContentActivity.startActivity(
                        this@AssessmentQuizHistoryActivity,
                        concept.conceptId,
                        concept.conceptName
                    )
                }
            }
        }

        findViewById<LinearLayout>(ViewIds.askTutorLayout).setOnClickListener { onAskTutorClick(it) }
        findViewById<LinearLayout>(ViewIds.nextQuizLayout).setOnClickListener { onNextQuizClick(it) }

        // With home-as-up enabled, the arrow reaches onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            setTitle(StringResourceIds.app_qz_garvanix_assessment_answersheet_nav)
        }
    }

    private fun onAskTutorClick(view: View) {
        askQuestion()
    }

    private fun onNextQuizClick(view: View) {
        viewModel.onNextBtnClick()
    }

    private fun setupViewModel() {
        // ViewModelProviders returns the same instance across configuration changes, so subtopicId
        // is reassigned on every onCreate; addObserver lets the view model receive this activity's
        // lifecycle callbacks.
        viewModel = ViewModelProviders.of(this).get(AssessmentQuizHistoryViewModel::class.java).also {
            it.subtopicId = subtopicId

            observeViewModel(it)

            lifecycle.addObserver(it)
        }
    }

    private fun observeViewModel(viewModel: AssessmentQuizHistoryViewModel) {
        // All observers use the activity as lifecycle owner, so they stop delivering once it is
        // destroyed.
        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(it)
        })

        // showQuiz in turn reports the quiz back through viewModel.onQuizChanged.
        viewModel.quizManager.getQuizChangeEvent().observe(this, Observer {
            it?.let {
                showQuiz(it)
            }
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })

        // A safe cast is used here, so the event is skipped if the adapter is not an
        // IxroVioAdapter.
        viewModel.lockItemEvent.observe(this, Observer {
            it?.let { isWaitingApi ->
                (findViewById<RecyclerView>(ViewIds.conceptRecyclerview).adapter as? IxroVioAdapter)
                    ?.onWaitingApiChanged(isWaitingApi)
            }
        })

        viewModel.updateConceptsEvent.observe(this, Observer {
            it?.let {
                updateConcepts(findViewById(ViewIds.conceptRecyclerview), it)
            }
        })

        viewModel.isLoading.observe(this, Observer {
            // A null value is treated as not loading, which hides the progress bar.
            findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(it == true)
        })

        // True means disabled: the next layout stops taking clicks and is dimmed.
        viewModel.isNextBtnHide.observe(this, Observer {
            it?.let {
                updateNextButton(it)
            }
        })

        viewModel.quizManager.getQuizRecordsChangeEvent().observe(this, Observer {
            it?.let {
                updateQuizRecords(findViewById(ViewIds.rvQuizNumber), it)
            }
        })

        viewModel.quizManager.getCurrentQuizIndexUpdateEvent().observe(this, Observer {
            it?.let {
                showQuizIndex(it)
            }
        })

        viewModel.quizManager.getQuizRecordChangeEvent().observe(this, Observer {
            it?.let {
                showQuizRecord(it)
            }
        })
    }

    /**
     * The index is zero-based and the label is one-based; for example, index 2 shows question "3".
     * notifyItemChanged runs only when the index is below the adapter's item count.
     */
    private fun showQuizIndex(index: Int) {
        findViewById<RecyclerView>(ViewIds.rvQuizNumber).let {
            val adapter = it.adapter as QuizHistoryAdapter

            adapter.setSelectedPosition(index)

            it.smoothScrollToPosition(index)

            if (index < adapter.itemCount) adapter.notifyItemChanged(index)
        }

        findViewById<TextView>(ViewIds.questionNum).text =
            getString(StringResourceIds.app_qz_garvanix_assessment_question, (index + 1).toString())
    }


    /**
     * The explanation takes one of three forms: a LaTeX image when isLatex and the text is
     * non-empty, plain text when not LaTeX and non-empty, and an extra image whenever
     * explanationImage is non-empty. The title appears only in the LaTeX case; for example,
     * isLatex=false with text "abc" shows only the text view.
     */
    private fun showQuiz(quiz: GarvaNixQuiz) {
        findViewById<QuizView>(ViewIds.quizView).setQuiz(quiz)

        viewModel.onQuizChanged(quiz)

        findViewById<TextView>(ViewIds.explanationTitle).visibleIf(quiz.isLatex && quiz.explanation.isNotEmpty())

        findViewById<ImageView>(ViewIds.explanationLatex).run {
            visibleIf(quiz.isLatex && quiz.explanation.isNotEmpty())
            // Non-LaTeX quizzes pass null, with the quiz id passed as well.
            setLatexToImage(
                if (quiz.isLatex) quiz.explanation else null,
                quiz.latexSize,
                quiz.id)
        }

        findViewById<TextView>(ViewIds.explanationText).run {
            text = quiz.explanation
            visibleIf(!quiz.isLatex && quiz.explanation.isNotEmpty())
        }

        findViewById<RatioImageView>(ViewIds.explanationImage).run {
            visibleIf(quiz.explanationImage.isNotEmpty())
            loadExplanationImage(this, quiz.explanationImage)
        }
    }

    /**
     * The colour is text40 when disabled and text100 otherwise, applied to both the icon and the
     * label.
     */
    private fun updateNextButton(disabled: Boolean) {
        findViewById<LinearLayout>(ViewIds.nextQuizLayout).run {
            isClickable = !disabled
        }

        val color = getResColor(
            if (disabled) ColorRes2.text40
            else ColorRes2.text100
        )

        findViewById<ImageView>(ViewIds.nextIcon).run {
            setColorFilter(color)
        }
        findViewById<TextView>(ViewIds.nextText).run {
            setTextColor(color)
        }
    }

    /**
     * An empty URL skips both the load and the click listener; the view is already hidden by
     * showQuiz in that case. fit() delays the load until the view has been measured.
     */
    private fun loadExplanationImage(imageView: ImageView, url: String) {
        if (url.isEmpty()) return
        Picasso.get()
            .load(url)
            .fit()
            .centerCrop()
            .into(imageView)

        imageView.setOnClickListener { onExplanationImageClick(url, it) }
    }

    /**
     * This opens the same viewer and key as the quiz view's onImageClick.
     */
    private fun onExplanationImageClick(imageUrl: String, view: View) {
        Intent(this, PhotoViewerActivity::class.java)
            .apply { putExtra("STRING_IMAGE_URL", imageUrl) }
            .run { startActivity(this) }
    }

    private fun updateConcepts(
        recyclerView: RecyclerView,
        list: List<ConceptItem>
    ) {
        (recyclerView.adapter as IxroVioAdapter).setData(list)
    }

    /**
     * A single record update refreshes the answer shown in the quiz view and the matching entry in
     * the number strip.
     */
    private fun showQuizRecord(quizRecord: QuizRecord) {
        findViewById<QuizView>(ViewIds.quizView).let { quizView ->
            quizView.quizRecord = quizRecord
            quizView.notifyUserAnswerUpdated()
        }

        (findViewById<RecyclerView>(ViewIds.rvQuizNumber).adapter as QuizHistoryAdapter).onQuizRecordUpdated(quizRecord)
    }

    /**
     * The whole record list replaces the strip's data, unlike showQuizRecord, which updates one
     * record.
     */
    private fun updateQuizRecords(recyclerView: RecyclerView, quizRecords: List<QuizRecord>) {
        (recyclerView.adapter as QuizHistoryAdapter).setData(quizRecords)
    }


}
