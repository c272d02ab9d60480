/*
 * Shows the notification settings screen. It inflates a data-bound layout and gives the binding
 * this fragment's view model. It also wires the list so that taps on each row's switch reach that
 * view model as item clicks. Error and no-internet events from the view model are observed against
 * the view lifecycle and shown as dialogs. The retry action of a no-internet dialog calls
 * fetchData or updateSettings again, depending on which request failed. The action bar title is
 * set again on every resume.
 */
package co.drasalix.gallara.feature.notificationsetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentNotificationsSettingBinding
import co.drasalix.gallara.feature.notificationsetting.viewmodel.NotificationSettingViewModel
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.setBaseSelectableAdapter
import co.drasalix.gallara.view.PaddingDividerDecoration
import kotlin.jvm.JvmStatic

class NotificationSettingFragment : BaseFragment() {

    private lateinit var binding: FragmentNotificationsSettingBinding
    /**
     * Created together with the fragment, so its init starts the settings fetch before any view
     * exists. The same instance stays in use if the fragment's view is destroyed and recreated.
     */
    val viewModel: NotificationSettingViewModel = NotificationSettingViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_setting, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured first because inside with(binding) the bare name viewModel refers to the
        // binding's property, not this field.
        val fragmentViewModel = this@NotificationSettingFragment.viewModel
        with(binding) {
            this.viewModel = fragmentViewModel
            recyclerView.setBaseSelectableAdapter(BR.data, R.layout.item_notification_setting) {
                this.setRootViewStatus(false, false)
                this.addClickableItemId(R.id.switch_button)
                this.setAdapterItemClickListener(fragmentViewModel)
            }
            recyclerView.addItemDecoration(PaddingDividerDecoration(16, 16))

            // Observed with viewLifecycleOwner, so these observers are removed when the view is
            // destroyed and do not pile up when it is recreated.
            fragmentViewModel.errorMsgEvent.observe(this@NotificationSettingFragment.viewLifecycleOwner, Observer {
                activity?.let { act -> DialogUtil.showErrorDialog(act, it) }
            })
            fragmentViewModel.noInternetReFetchDataEvent.observe(this@NotificationSettingFragment.viewLifecycleOwner, Observer {
                activity?.let { act -> DialogUtil.showNoInternetDialog(act) { fragmentViewModel.fetchData() } }
            })
            fragmentViewModel.noInternetReSendDataEvent.observe(this@NotificationSettingFragment.viewLifecycleOwner, Observer {
                activity?.let { act -> DialogUtil.showNoInternetDialog(act) { fragmentViewModel.updateSettings() } }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        setActionBarText()
    }

    /**
     * Requires the host activity to be an AppCompatActivity; the cast throws otherwise.
     */
    private fun setActionBarText() = (activity as AppCompatActivity).supportActionBar?.run {
        setTitle(R.string.notification_title)
    }

    companion object {

        @JvmStatic
        fun newInstance(): NotificationSettingFragment {
            return NotificationSettingFragment()
        }
    }
}
