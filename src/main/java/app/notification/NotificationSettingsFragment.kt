/*
 * Screen that lists notification settings from NotificationSettingViewModel and lets the user
 * toggle them. When system notifications are off, it instead shows a group of views with a button
 * that opens the system notification settings. onViewCreated wires the adapter, subscribes to the
 * view model's LiveData with the view lifecycle and starts the first fetch. onResume resets the
 * action bar title and checks again whether notifications are enabled, so coming back from system
 * settings updates the screen. Errors and offline states open dialogs, and their retry action
 * re-runs the fetch or the settings upload that failed.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.NotificationHelper
import app.ui3.NavigationUtils.openAppSettingNotificationPage
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import architecture.ViewModelFactory
import co.drasalix.gallara.view.BottomDividerDecoration
import notificationsetting.viewmodel.NotificationSettingViewModel

class NotificationSettingsFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    /**
     * Lazy, so the view model is created on first use in onViewCreated, when requireActivity is
     * valid. ViewModelProvider keyed to this fragment returns the same instance across
     * configuration changes, and the factory lambda runs only when none exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            NotificationSettingViewModel(requireActivity().application)
        }).get(NotificationSettingViewModel::class.java)
    }

    private fun onTurnOnClicked(view: View) {
        this.context?.also {
            openAppSettingNotificationPage(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_notifications_setting, container, false)
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        updateVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).also { recyclerView ->
            recyclerView.adapter = NotificationSettingAdapter {
                viewModel.onSettingSwitch(it)
            }
            recyclerView.addItemDecoration(BottomDividerDecoration(16, 16))
        }

        viewModel.run {
            errorMsgEvent.observe(viewLifecycleOwner, Observer {
                activity?.also { activity -> activity.showErrorDialog(it) }
            })

            // There are two separate offline events so the retry matches what failed: this one
            // fetches again, and the next one sends the settings again through updateSettings.
            noInternetReFetchDataEvent.observe(viewLifecycleOwner, Observer {
                activity?.showNoInternetDialog {
                    viewModel.fetchData()
                }
            })

            noInternetReSendDataEvent.observe(viewLifecycleOwner, Observer {
                activity?.showNoInternetDialog {
                    viewModel.updateSettings()
                }
            })

            // The adapter is looked up again on each emission instead of being held in a field,
            // and the safe cast turns a different adapter into a no-op.
            data.observe(viewLifecycleOwner, Observer {
                (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as? NotificationSettingAdapter)?.submitList(it)
            })

            isLoading.observe(viewLifecycleOwner, Observer {
                // Comparing with true treats a null loading value as hidden.
                requireView().findViewById<ProgressBar>(ViewIds.loading).visibleIf(it == true)
            })

            fetchData()
        }

        requireView().findViewById<TextView>(ViewIds.turnOnButton).setOnClickListener(::onTurnOnClicked)
    }

    private fun updateTitle() {
        (activity as AppCompatActivity).supportActionBar?.setTitle(StringResourceIds.notification_title)
    }

    // Shows the settings list only when notifications are enabled, otherwise the "turn on" views
    private fun updateVisibility() {
        val showRecycler = NotificationHelper.areNotificationsEnabled()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibleIf(showRecycler)
        requireView().findViewById<Group>(ViewIds.notificationOffViews).visibleIf(!showRecycler)
    }
}
