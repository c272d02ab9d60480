/*
 * Hosts the inbox list screen. It gets a fragment-scoped InboxMessageViewModel and observes its
 * data, its loading flag and three click events against the view lifecycle. It hands those same
 * event objects to an InboxMessageAdapter, so row taps come back here through the observers. New
 * data refreshes the adapter and toggles the empty-state group, and a support tap opens the
 * support email. A failure carrying an exception shows an error dialog. A message tap logs a click
 * and follows the card's link either in-app or in a browser.
 */
package app.inbox

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardWrapper
import app.cards.ContactUsState
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui3.BranchNavigator
import app.ui3.NavigationUtils
import app.ui3.showErrorDialog
import co.drasalix.gallara.feature.inboxmessage.viewmodel.InboxMessageViewModel
import co.drasalix.gallara.view.BottomDividerDecoration
import co.gallara.datamodel.model.basic.BranchTarget

class InboxMessageFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): InboxMessageFragment {
            return InboxMessageFragment()
        }
    }

    /**
     * ViewModelProvider(this) scopes the ViewModel to this fragment, so the same instance survives
     * view recreation.
     */
    private val viewModel: InboxMessageViewModel by lazy {
        ViewModelProvider(this).get(InboxMessageViewModel::class.java)
    }

    private lateinit var adapter: InboxMessageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_inbox_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            lifecycle.addObserver(this)

            // showMessages uses adapter, which is assigned further down. This works because
            // LiveData only delivers to an owner that is started, and viewLifecycleOwner is not
            // started until after onViewCreated returns.
            data.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                showMessages(it)
            })

            isLoading.observe(viewLifecycleOwner, Observer {
                // Comparing with true treats a null loading value as not loading.
                ViewUtils.visibleIf(requireView().findViewById<ProgressBar>(ViewIds.loading), it == true)
            })

            contactUsClickEvent.observe(viewLifecycleOwner, Observer {
                NavigationUtils.openSupportEmail(requireActivity())
            })

            messageClickEvent.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                openMessage(it)
            })

            errorDialogEvent.observe(viewLifecycleOwner, Observer {
                showErrorDialog(requireActivity(), it)
            })
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).also {
            // Row taps are pushed into the ViewModel's own event objects, so the observers
            // registered above receive them.
            adapter = InboxMessageAdapter(viewModel.contactUsClickEvent, viewModel.messageClickEvent, viewModel.errorDialogEvent)
            it.adapter = adapter
            it.addItemDecoration(BottomDividerDecoration(16, 16, 1))
        }

        setActionBarTitle()
    }

    /**
     * The adapter is updated first, so an empty list still clears old rows; the empty-state group
     * is shown only for an empty list.
     */
    private fun showMessages(messages: List<ContactUsState>) {
        adapter.setData(messages)

        val emptyView = requireView().findViewById<Group>(ViewIds.empty_views)
        ViewUtils.visibleIf(emptyView, messages.isEmpty())
    }

    private fun openMessage(message: CardWrapper) {
        // The click is logged before the link check, so a card without a link still counts as
        // clicked.
        message.logClick()

        // A null or empty action URL stops here and nothing is opened.
        val link = message.actionUrl.takeUnless { it.isNullOrEmpty() } ?: return
        val branchTarget = BranchTarget.fromUri(Uri.parse(link))

        // A link that BranchTarget.fromUri cannot map opens in a browser; a mapped link navigates
        // in-app to the target's page.
        if (branchTarget == null) {
            NavigationUtils.openBrowserUrlLink(context, link)
        } else {
            BranchNavigator.navigateTo(this, branchTarget.page)
        }
    }

    /**
     * Requires the host activity to be an AppCompatActivity, since any other host throws
     * ClassCastException here. When there is no support action bar, the title is left unchanged.
     */
    private fun setActionBarTitle() {
        (activity as AppCompatActivity).supportActionBar?.setTitle(StringResourceIds.notificationmsg_title)
    }
}
