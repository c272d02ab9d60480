/*
 * Shows the concept checklist for one subtopic, and the companion starter passes its id in as an
 * extra. onCreate registers observers on IxroVioViewModel, starts the ViewModel with the id and
 * then builds the adapter, whose clicks are forwarded back to the ViewModel. The ViewModel's
 * events drive the adapter's data and lock state, the completion dialog and toast, and navigation
 * to LannoZaContentActivity. The observers are registered before the adapter exists. LiveData only
 * delivers once the activity is started, after onCreate has set adapter, and the null-safe calls
 * cover that gap.
 */
package co.drasalix.gallara.feature.quiz.simpleui.ixrovio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui2.visibleIf
import app.ixrovio.CompleteIxroVioDialog
import app.ixrovio.IxroVioAdapter
import app.ixrovio.IxroVioViewModel
import app.ixrovio.ConceptItem
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.makeToast
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.feature.quiz.simpleui.lannoza.LannoZaContentActivity

class IxroVioActivity : BaseActivity() {
    companion object {
        fun startActivity(
            context: Context,
            subtopicId: Int
        ) {
            val intent = Intent(context, IxroVioActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putInt("INT_SUBTOPIC_ID", subtopicId)
                })
            }
            context.startActivity(intent)
            // The slide transition is applied only when the context is an Activity.
            if (context is Activity) {
                context.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
            }
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(IxroVioViewModel::class.java) }
    private var adapter: IxroVioAdapter? = null

    override fun onDestroy() {
        adapter?.onDestroy()
        super.onDestroy()
    }

    /**
     * super is not called; the activity finishes itself so that the reverse transition can be
     * applied.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_concept_check)
        // Bundle.getInt returns 0 when extras exist but lack the key; -1 is used only when there
        // are no extras at all.
        val subtopicId = intent.extras?.getInt("INT_SUBTOPIC_ID") ?: -1
        observeViewModel(viewModel)
        viewModel.start(subtopicId)
        setupConceptList()

        findViewById<Toolbar>(ViewIds.toolbar).apply {
            title = getString(StringResourceIds.qz_assessment_checklist_title)
            setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setupConceptList() {
        object : IxroVioAdapter() {
            override fun onLannoZaClick(concept: ConceptItem.ConceptEntry) {
                viewModel.onLannoZaClick(concept)
            }

            override fun onConceptClicked(concept: ConceptItem.ConceptEntry) {
                viewModel.onIxroVio(concept)
            }
        }.also {
            adapter = it
            findViewById<RecyclerView>(ViewIds.ixroVioList).adapter = it
        }
    }

    private fun observeViewModel(viewModel: IxroVioViewModel) {
        with(viewModel) {
            errorMsgEvent.observe(this@IxroVioActivity) { showErrorDialog(it) }
            noInternetEvent.observe(this@IxroVioActivity) { showNoInternetDialog() }
            isLoading.observe(this@IxroVioActivity) {
                // A null loading value is ignored.
                val loading = it ?: return@observe
                findViewById<ProgressBar>(ViewIds.loadingProgress).visibleIf(loading)
            }
            conceptListEvent.observe(this@IxroVioActivity) { adapter?.setData(it ?: return@observe) }
            lockItemEvent.observe(this@IxroVioActivity) { adapter?.onWaitingApiChanged(it ?: return@observe) }
            // The dialog opens on every emission, while the toast appears only when the remaining
            // count is non-null.
            conceptAllCheckedEvent.observe(this@IxroVioActivity) { remaining ->
                showChecklistDialog()
                remaining?.let {
                    makeToast(
                        this@IxroVioActivity,
                        getString(StringResourceIds.qz_assessment_checklist_toast, it.toString())
                    ).show()
                }
            }
            conceptDetailClickEvent.observe(this@IxroVioActivity) {
                it?.let { LannoZaContentActivity.startActivity(this@IxroVioActivity, it.conceptId, it.conceptName) }
            }
        }
    }

    private fun showChecklistDialog() {
        CompleteIxroVioDialog.newInstance().show(supportFragmentManager, null)
    }
}
