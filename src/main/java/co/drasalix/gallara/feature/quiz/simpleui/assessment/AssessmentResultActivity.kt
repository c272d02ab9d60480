/*
 * Shows one subtopic's assessment result: a correct-rate percentage, a high or low result image,
 * and a list of concepts. The launch extras, or the saved state when recreated, fill the subtopic
 * id and names before the lazily built view model is first touched, because its factory takes that
 * id. onCreate attaches observers, calls reload, and then installs the adapter and toolbar; the
 * observers send loading, error, no-internet, result and concept-list updates into the views.
 * Concept-checked broadcasts go to the view model, and the retake menu item confirms in a dialog
 * before it opens quiz taking and finishes.
 */
package co.drasalix.gallara.feature.quiz.simpleui.assessment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import analytics.BrazeEvent
import app.base.BaseActivity
import app.ixrovio.IxroVioAdapter
import app.ixrovio.ConceptItem
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.quiz.simpleui2.SimpleUIRepository
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import architecture.ViewModelFactory
import assessment.AssessmentResultViewModel
import co.drasalix.gallara.feature.quiz.simpleui.lannoza.LannoZaContentActivity
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Subject
import kotlinx.android.synthetic.main.activity_assessment_result.*

class AssessmentResultActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            subtopicId: Int,
            subtopicName: String?,
            subjectName: String?,
            subject: Subject?
        ) {
            // These keys must match the ones readArguments reads, but the Subject parcelable is
            // put only here and is never written to saved state.
            val bundle = Bundle().apply {
                putInt("INT_SUBTOPIC_ID", subtopicId)
                putString("STRING_SUBTOPIC_NAME", subtopicName)
                putString("STRING_SUBJECT", subjectName)
                putParcelable("DATA_PARCELABLE", subject)
            }
            // Both entry points end here, so callers that build their own bundle must use the same
            // keys.
            startActivity(context, bundle)
        }

        @JvmStatic
        fun startActivity(context: Context, bundle: Bundle) {
            Intent(context, AssessmentResultActivity::class.java).apply {
                putExtras(bundle)
                context.startActivity(this)
                if (context is Activity) {
                    // The custom transition is applied only when the caller is an Activity, since
                    // other contexts have no pending transition to override.
                    context.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
                }
            }
        }
    }

    // Stays 0 when no id arrives, and retake is skipped in that case.
    private var subtopicId = 0

    // Always read from the intent's extras, so it is not restored from savedInstanceState as the
    // other arguments are.
    private val subject: Subject? by lazy { intent.extras?.getParcelable<Subject>("DATA_PARCELABLE") }

    // The factory reads subtopicId only when the view model is first created, so readArguments
    // must run before the first access. A view model kept across recreation keeps its own id, and
    // onNewIntent sets that id directly.
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            AssessmentResultViewModel(
                application,
                SimpleUIRepository.getInstance(),
                subtopicId
            )
        }).get(AssessmentResultViewModel::class.java)
    }

    private var subtopicName = ""
    private var subjectName = ""

    override fun onCreateSetup() {
        // Concept-checked updates come in as broadcasts and reach the view model through
        // onBroadcastReceived.
        registerBroadcastReceiver("VIEW_UPDATE_CONCEPT_CHECKED")
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        viewModel.handleBroadcastResult(intent)
    }

    override fun onBackPressed() {
        finish()
        // This transition reverses the entry animation from startActivity.
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_assessment_result)

        // Prefer the saved state; fall back to the launching intent's extras.
        val bundle = savedInstanceState ?: intent.extras
        // This must run before observeAndLoad, which builds the view model with the current
        // subtopicId.
        readArguments(bundle)

        // The observers are attached before setupViews sets the adapter. This works because
        // LiveData delivers only once the activity is started, after onCreate returns.
        observeAndLoad()

        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_retake_exam, menu)
        return true
    }

    // This cast assumes setupViews has already set a IxroVioAdapter on the list.
    override fun onDestroy() {
        (recyclerview.adapter as IxroVioAdapter).onDestroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new extras replace the ids and names, and the view model takes the new id, before the
        // views are rebuilt and the data is reloaded; the observers are already registered.
        readArguments(intent.extras)
        // The view model already exists with the old id, so it is updated here before the reload.
        viewModel.subtopicId = subtopicId
        viewModel.reload()
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            ViewIds.action_retake -> {
                ImageDialogFragment.getBuilder()
                    .setTitle(StringResourceIds.app_qz_garvanix_promp_retakeassessment_title)
                    .setDescription(StringResourceIds.app_qz_garvanix_promp_retakeassessment_desc)
                    .setNegativeButtonText(StringResourceIds.app_qz_garvanix_promp_retakeassessment_yes)
                    .setDismissText(StringResourceIds.app_qz_garvanix_promp_retakeassessment_no)
                    .setActionListener(object : DialogCallback() {
                        override fun onNegativeClick() {
                            super.onNegativeClick()
                            // With the default id of 0, no quiz is started, but the activity still
                            // finishes.
                            if (subtopicId > 0) {
                                AssessmentQuizTakingActivity
                                    .startActivity(
                                        this@AssessmentResultActivity,
                                        subtopicId,
                                        subtopicName,
                                        subjectName
                                    )
                            }
                            finish()
                        }
                    })
                    .build(supportFragmentManager, null)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached after the home branch, which has no return of its own.
        return true
    }

    // The subject is not saved here, because it is always taken from the intent.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("INT_SUBTOPIC_ID", subtopicId)
        outState.putString("STRING_SUBTOPIC_NAME", subtopicName)
        outState.putString("STRING_SUBJECT", subjectName)

        super.onSaveInstanceState(outState)
    }

    // Writes the same three values as the single-bundle overload.
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putInt("INT_SUBTOPIC_ID", subtopicId)
        outState.putString("STRING_SUBTOPIC_NAME", subtopicName)
        outState.putString("STRING_SUBJECT", subjectName)

        super.onSaveInstanceState(outState, outPersistentState)
    }

    private fun setupViews() {
        // Every call installs a fresh adapter, so after onNewIntent the concept list stays empty
        // until conceptList emits again from the reload.
        recyclerview.adapter = object : IxroVioAdapter() {
            override fun onConceptClicked(concept: ConceptItem.ConceptEntry) {
                viewModel.onIxroVio(concept)
            }

            override fun onLannoZaClick(concept: ConceptItem.ConceptEntry) {
                LannoZaContentActivity.startActivity(
                    this@AssessmentResultActivity,
                    concept.conceptId,
                    concept.conceptName
                )
            }
        }

        check_answer_button.setOnClickListener {
            viewModel.startAssessmentQuizHistoryActivity(
                this,
                subtopicName,
                subjectName,
                subject
            )
        }

        // Tapping the offline placeholder hides it and retries the load. noInternetFetch shows it
        // again if the retry fails.
        no_internet_layout.setOnClickListener {
            no_internet_layout.visibility = View.GONE
            viewModel.reload()
        }

        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeAsUpIndicator(DrawableIds.ic_close_black_24dp)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(StringResourceIds.qz_assessment_result_title)
        }
    }

    private fun showResult(result: AssessmentTestResult) {
        // A value of 50 picks the high-result image, and 49 picks the low one.
        val correctRate = result.correctRatePercent
        rate_value.text = getString(StringResourceIds.percentage_text, correctRate)
        result_img.setImageResource(
            if (correctRate >= 50) DrawableIds.img_qz_highresult else DrawableIds.img_qz_lowresult
        )
        // A successful result hides the offline placeholder and reveals the scrolling content.
        no_internet_layout.visibility = View.GONE
        scroll_view.visibility = View.VISIBLE

        // The score is sent as text, together with the names read from the arguments.
        BrazeEvent(StringResourceIds.bz_screen_qz_result)
            .property(StringResourceIds.bz_prop_subject_name, subjectName)
            .property(StringResourceIds.bz_prop_subtopic_name, subtopicName)
            .property(StringResourceIds.bz_prop_score, correctRate.toString())
            .track()
    }

    private fun readArguments(bundle: Bundle?) {
        // A null bundle leaves the current values alone, and missing keys fall back to 0 or an
        // empty string.
        bundle?.apply {
            subtopicId = getInt("INT_SUBTOPIC_ID", 0)
            subtopicName = getString("STRING_SUBTOPIC_NAME", "")
            subjectName = getString("STRING_SUBJECT", "")
        }
    }

    private fun observeViewModel(viewModel: AssessmentResultViewModel) {
        viewModel.isLoading.observe(this, Observer {
            // A null value counts as not loading.
            progress.visibleIf(it == true)
        })
        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(it)
        })
        viewModel.noInternetFetch.observe(this, Observer {
            // This inline placeholder is separate from the dialog that noInternetEvent shows.
            no_internet_layout.visibility = View.VISIBLE
        })
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })
        viewModel.assessmentTestResult.observe(this, Observer {
            // Null results are ignored, so the content stays hidden.
            it?.let { showResult(it) }
        })
        viewModel.conceptList.observe(this, Observer {
            // This cast relies on setupViews having installed an IxroVioAdapter.
            if (it != null) {
                (recyclerview.adapter as IxroVioAdapter).setData(it)
            }
        })
    }

    private fun observeAndLoad() {
        // apply returns the view model, so reload runs only after every observer is attached.
        viewModel.apply {
            observeViewModel(this)
        }.reload()
    }
}
