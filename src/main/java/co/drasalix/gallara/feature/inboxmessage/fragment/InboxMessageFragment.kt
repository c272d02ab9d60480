/*
 * Shows the Leanplum inbox messages in a list bound to InboxMessageViewModel, with a Zendesk
 * notification header. onCreateView inflates the binding. onViewCreated gets the view model, wires
 * the Zendesk event, the adapter, the divider and the action bar title, and registers the view
 * model as a lifecycle observer. The inbox change handler is added in onResume and removed in
 * onPause, so updates arrive only while the fragment is resumed. Both depend on the lateinit
 * viewModel set in onViewCreated.
 */
package co.drasalix.gallara.feature.inboxmessage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentInboxMessageBinding
import co.drasalix.gallara.feature.inboxmessage.viewmodel.InboxMessageViewModel
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.Zendesk
import co.drasalix.gallara.util.setBaseSelectableAdapter
import co.drasalix.gallara.view.PaddingDividerDecoration
import com.leanplum.Leanplum
import com.leanplum.LeanplumInboxMessage
import kotlin.jvm.JvmStatic

class InboxMessageFragment : BaseFragment() {

    private lateinit var binding: FragmentInboxMessageBinding
    private lateinit var viewModel: InboxMessageViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil
                .inflate<FragmentInboxMessageBinding>(inflater, R.layout.fragment_inbox_message, container, false)
                .let {
                    binding = it
                    it.root
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This local value shadows the property until it is assigned below, and the observer and
        // adapter capture it.
        val viewModel = ViewModelProviders.of(this).get(InboxMessageViewModel::class.java)
        viewModel.showZendeskRequestListEvent.observe(viewLifecycleOwner, Observer {
            activity?.let { activity ->
                Explore.doIfExploreModeOff(activity) {
                    Zendesk.showRequestList(activity)
                }
            }
        })

        this.viewModel = viewModel
        binding.viewmodel = viewModel

        // Each item binds to BR.data with item_inbox_message. The header binds the view model
        // through BR.viewmodel, and item clicks go to the view model.
        binding.recyclerView.setBaseSelectableAdapter<LeanplumInboxMessage>(BR.data, R.layout.item_inbox_message) {
            addHeaderRes(BR.viewmodel, R.layout.view_zendesk_message_notification, viewModel)
            setAdapterItemClickListener(viewModel)
        }
        binding.recyclerView.addItemDecoration(PaddingDividerDecoration(16, 16, 1))

        setActionBarText()
        // Registering the view model here lets it receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        with(Leanplum.getInbox()) {
            // The same callback object is passed to add here and to remove in onPause, so the pair
            // matches.
            viewModel.inboxChangedCallback.let(::addChangedHandler)
        }
    }

    override fun onPause() {
        super.onPause()
        with(Leanplum.getInbox()) {
            viewModel.inboxChangedCallback.let(::removeChangedHandler)
        }
    }

    private fun setActionBarText() {
        // The host must be an AppCompatActivity, otherwise this cast throws.
        val activity = activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        actionBar?.setTitle(R.string.notificationmsg_title)
    }

    companion object {

        @JvmStatic
        fun newInstance(): InboxMessageFragment {
            return InboxMessageFragment()
        }
    }
}
