/*
 * Configures the shared live-list fragment for saved upcoming lessons and links it to notification
 * settings. initViewModel subscribes to openNotificationPageEvent before the base setup runs.
 * Tapping the notification header opens SingleFragmentActivity with a notification action. A
 * NOTIFICATION_SETTING_CHANGED event for the live type makes the model rebuild its rows from
 * cache, so the header can appear or disappear.
 */
package mylive

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.R
import co.drasalix.gallara.activity.SingleFragmentActivity

class UpcomingScheduleFragment : BaseLiveFragment() {
    override val emptyTitle: String
        get() = getString(R.string.mylive_schedule_upcoming_empty_title)

    override val emptyCtaButton: String?
        get() = getString(R.string.mylive_empty_cta)

    override val emptyDesc: String
        get() = getString(R.string.mylive_schedule_upcoming_empty_description)

    override val source: String
        get() = getString(R.string.source_regular_class_saved_page)

    override fun initViewModel() {
        // The cast throws ClassCastException unless viewModel is an
        // UpcomingLiveLessonListViewModel, the type createViewModel below returns.
        this.observeOpenNotificationPage(viewModel as UpcomingLiveLessonListViewModel)
        super.initViewModel()
    }

    private fun observeOpenNotificationPage(viewModel: UpcomingLiveLessonListViewModel) {
        // viewLifecycleOwner drops the observer when the view is destroyed, and it is only
        // available once the view exists.
        viewModel.openNotificationPageEvent.observe(viewLifecycleOwner, Observer { openNotificationPage() })
    }

    private fun openNotificationPage() {
        val intent = Intent(requireActivity(), SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_NOTIFICATIONS"
        requireActivity().startActivity(intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "NOTIFICATION_SETTING_CHANGED" -> {
                val notificationType = intent.getStringExtra("STRING_NOTIFICATION_TYPE")
                // Changes to other notification types are ignored.
                if (notificationType == "live") {
                    (viewModel as UpcomingLiveLessonListViewModel).updateCached()
                }
            }
        }
    }

    override fun registerCreateReceivers() {
        registerOnCreateEvent("NOTIFICATION_SETTING_CHANGED")
    }

    override fun createViewModel(): UpcomingLiveLessonListViewModel = ViewModelProvider(this).get(UpcomingLiveLessonListViewModel::class.java)

    override val section: String
        get() = "my_upcoming_schedule"

    companion object {
        @JvmStatic
        fun newInstance(): UpcomingScheduleFragment {
            return UpcomingScheduleFragment()
        }
    }
}
