/*
 * Shows a sectioned list of tutors that the view model loads, and refreshes it when a
 * "REFRESH_FAV_TUTORS" broadcast arrives. The view model's LiveData drives the screen: list data
 * goes to the adapter, the loading flag toggles the progress bar, and error or no-internet events
 * open dialogs. A tap in the list posts to the view model's open-profile event, which the activity
 * observes to open a tutor profile bottom sheet.
 */
package co.drasalix.gallara.feature.favoritelistsetting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import co.drasalix.gallara.view.VerticalSpacingDecoration
import com.google.android.material.appbar.MaterialToolbar
import alterel.TutorListViewModel
import alterel.TutorSectionAdapter
import app.profile.HomeTutorProfileBottomSheet
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog

class TutorListActivity : BaseActivity() {

    /**
     * Lazy, so the provider is asked only on first use in setupViews, after the activity exists;
     * ViewModelProvider keeps the same instance across configuration changes.
     */
    private val viewModel: TutorListViewModel by lazy {
        ViewModelProvider(this).get(TutorListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_tutor_list)

        setupViews()
    }

    /**
     * Registers for the action that onBroadcastReceived handles below.
     */
    override fun onCreateSetup() {
        registerBroadcastReceiver("REFRESH_FAV_TUTORS")
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        // Only the refresh action triggers work; any other action is ignored.
        when (intent?.action) {
            "REFRESH_FAV_TUTORS" -> viewModel.refresh()
        }
    }

    private fun setupViews() {
        findViewById<MaterialToolbar>(ViewIds.toolBar).apply {
            title = getString(StringResourceIds.ask_find_tutor_quick_list)
            setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
        }

        // The adapter is handed the view model's own event object, so list taps reach the observer
        // in observeViewModel that opens the profile sheet.
        val adapter = TutorSectionAdapter().apply {
            openTutorProfileEvent = viewModel.openTutorProfileEvent
        }

        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            setAdapter(adapter)
            addItemDecoration(VerticalSpacingDecoration(0, dp(20), 0, dp(20)))
        }

        // Observers are attached before fetch is started.
        observeViewModel(viewModel)
        viewModel.fetch()
    }

    private fun observeViewModel(viewModel: TutorListViewModel) {
        viewModel.tutorListData.observe(this, Observer { data ->
            data?.let {
                // The adapter is read back from the RecyclerView and cast; a null data value is
                // skipped.
                findViewById<RecyclerView>(ViewIds.recyclerView)
                    .adapter?.let { adapter -> (adapter as TutorSectionAdapter).setData(data) }
            }
        })
        viewModel.openTutorProfileEvent.observe(this, Observer { tutorId ->
            tutorId?.let { showTutorProfile(tutorId) }
        })
        // A null loading value counts as not loading and hides the bar.
        viewModel.isLoading.observe(this, Observer { isLoading ->
            findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(isLoading == true)
        })
        viewModel.errorMsgEvent.observe(this, Observer { errMsg ->
            showErrorDialog(errMsg)
        })
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })
    }

    private fun showTutorProfile(tutorId: Int) {
        HomeTutorProfileBottomSheet.newInstance(tutorId)
            .show(supportFragmentManager, null)
    }

    companion object {

        fun start(activity: Activity) {
            activity.apply {
                startActivity(Intent(activity, TutorListActivity::class.java))
            }
        }
    }
}
