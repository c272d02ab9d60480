/*
 * Hosts the blacklist settings screen. It inflates the layout, attaches a BlacklistAdapter to the
 * RecyclerView and renders what BlackListViewModel publishes. The view model is built lazily, so
 * the observer setup in onViewCreated is its first access. Each LiveData is observed with the view
 * lifecycle, so updates stop when the view is destroyed. Lists and loading state drive the empty
 * texts, progress bar and rows, one-shot events raise dialogs and toasts, and an unblock choice in
 * the adapter goes back to the view model.
 */
package bravadex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import architecture.ViewModelFactory
import app.blacklist.BlackListViewModel
import app.calvodex.CalvoDexRepository
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.makeToast
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.view.BottomDividerDecoration

class BlacklistFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = BlacklistFragment()
    }

    /**
     * The factory lambda supplies the application and the shared repository; ViewModelProvider
     * scoped to this fragment returns the same instance while the fragment's ViewModelStore lives.
     */
    private val viewModel: BlackListViewModel by lazy {
        val factory = ViewModelFactory {
            BlackListViewModel(requireActivity().application, CalvoDexRepository.getInstance())
        }
        ViewModelProvider(this, factory).get(BlackListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_blacklist_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData delivers only once the view lifecycle is started, so the adapter set up below
        // is in place before showItems casts it.
        observeViewModel(viewModel)

        // setup recyclerview
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).also {
            setupRecyclerView(it)
        }
    }

    /**
     * Runs on every resume, so the title is reapplied each time the fragment returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()

        // update actionbar title
        updateActionBarTitle()
    }

    private fun observeViewModel(viewModel: BlackListViewModel) {
        with(viewModel) {
            updateData.observe(viewLifecycleOwner, Observer {
                // Null values are ignored.
                it?.run { showItems(this) }
            })

            errorMsgEvent.observe(viewLifecycleOwner, Observer {
                requireActivity().run { showErrorDialog(it) }
            })

            noInternetReFetchDataEvent.observe(viewLifecycleOwner, Observer {
                // This dialog retries by calling fetchData again, while the noInternetEvent dialog
                // below offers no retry action.
                requireActivity().run { showNoInternetDialog { viewModel.fetchData() } }
            })

            noInternetEvent.observe(viewLifecycleOwner, Observer {
                requireActivity().run { showNoInternetDialog() }
            })

            unblockSuccessEvent.observe(viewLifecycleOwner, Observer {
                makeToast(requireContext(), getString(StringResourceIds.toast_tutor_unblocked)).show()
            })

            isLoading.observe(viewLifecycleOwner, Observer {
                it?.run { showLoading(this) }
            })
        }
    }

    private fun updateActionBarTitle() {
        with(activity as AppCompatActivity) {
            // The title is set only when the host has a support action bar.
            supportActionBar?.setTitle(getString(StringResourceIds.blacklist_title))
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.run {
            // The adapter only forwards the tutor id; the row stays until the view model publishes
            // a new list through updateData.
            adapter = BlacklistAdapter(unCalvoDexAction = { viewModel.executeUnCalvoDex(it) })
            addItemDecoration(
                    BottomDividerDecoration(16, 16, 1)
            )
        }
    }

    private fun showItems(list: List<BlacklistItem>) {
        // An empty list still reaches the adapter, so stale rows are cleared while the empty texts
        // appear.
        val isEmpty = list.isEmpty()
        requireView().findViewById<TextView>(ViewIds.emptyTitle).visibleIf(isEmpty)
        requireView().findViewById<TextView>(ViewIds.emptyDesc).visibleIf(isEmpty)
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter as BlacklistAdapter).setData(list)
    }

    private fun showLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibleIf(show)
        // Example: show=true makes the progress bar visible and hides both empty texts; show=false
        // hides the progress bar and returns, leaving the empty texts as showItems last set them.
        if (!show) {
            return
        }

        requireView().findViewById<TextView>(ViewIds.emptyTitle).visibleIf(!show)
        requireView().findViewById<TextView>(ViewIds.emptyDesc).visibleIf(!show)
    }
}
