/*
 * Shows a pager of demo sessions supplied by SelneViaViewModel, opens the chosen session in
 * DemoSessionActivity, and finishes with RESULT_OK when the user taps skip or completes a demo.
 * The pager and its SessionAdapter are set up before the view model is observed, because the
 * session observer casts the pager's adapter. The loading and error LiveData drive a progress bar
 * and dialogs, and the no-internet dialog offers a refresh. onActivityResult for request 21 ties
 * the demo's outcome back to this screen's result.
 */
package co.drasalix.gallara.feature.onboarding.selnevia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.startActivityForResult
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.gallara.datamodel.model.question.DemoSession
import pager.ScalePageTransformer
import selnevia.ui.SelneViaViewModel
import selnevia.ui.SessionAdapter

class SelneViaActivity : BaseActivity() {
    /**
     * lazy defers creating the ViewModel until observeViewModel first reads it in onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SelneViaViewModel::class.java) }

    companion object {
        fun start(activity: Activity) {
            // The caller must match request code 23 in its own onActivityResult; on skip or on a
            // completed demo it gets RESULT_OK.
            activity.startActivityForResult(Intent(activity, SelneViaActivity::class.java), 23)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_qa_tutorial)
        initViews()
        // This must follow initViews, since updateSessions expects the pager's adapter to already
        // be a SessionAdapter.
        observeViewModel(viewModel = viewModel)
    }

    private fun initViews() {
        setupPager(findViewById(ViewIds.viewPager))
        findViewById<TextView>(ViewIds.skip).setOnClickListener {
            finishWithSuccess()
        }
    }

    private fun observeViewModel(viewModel: SelneViaViewModel) {
        viewModel.updateSessionsEvent.observe(this, Observer {
            it?.let { updateSessions(it) }
        })

        viewModel.isLoading.observe(this, Observer {
            it?.let { findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(it) }
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(message = it)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            // The event's value is ignored; each emission opens one dialog whose action calls
            // refresh.
            showNoInternetDialog { viewModel.refresh() }
        })
    }

    private fun setupPager(pager: ViewPager2) {
        // Keeps up to three pages on each side of the current one attached, so that neighbouring
        // pages exist for the page transformer to scale.
        pager.offscreenPageLimit = 3
        pager.adapter = SessionAdapter(sessionClickEvent = { openDemoSession(it) })
        pager.setPageTransformer(ScalePageTransformer().apply {
            pageOffset = dp(24)
            pageMargin = dp(16)
        })
    }

    private fun updateSessions(sessions: List<DemoSession>) {
        (findViewById<ViewPager2>(ViewIds.viewPager).adapter as SessionAdapter).setData(sessions)
        // Set pager at middle
        if (sessions.isNotEmpty()) {
            // Index (size - 1) / 2 picks the middle page: 5 sessions gives page 2, 4 gives page 1
            // (the left of the two middle pages), and 1 gives page 0.
            findViewById<ViewPager2>(ViewIds.viewPager).setCurrentItem((sessions.size - 1) / 2)
        }
    }

    private fun openDemoSession(session: DemoSession) {
        val bundle = Bundle().apply {
            putParcelable("DATA_PARCELABLE", session)
        }
        // Request code 21 and the "DATA_PARCELABLE" key must match onActivityResult below and
        // DemoSessionActivity.
        startActivityForResult(DemoSessionActivity::class.java, 21, bundle)
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a demo that ended through its end button closes this screen; a cancelled demo
        // returns the user to the pager.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            finishWithSuccess()
        }
    }
}
