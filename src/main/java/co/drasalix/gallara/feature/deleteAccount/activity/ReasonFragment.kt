/*
 * Loads the list of deletion reasons and shows their descriptions. Tapping a row passes it to the
 * shared view model. Every time the view is created, the fragment hides Next, clears earlier
 * selections and fetches the list again. The view model's loading and error states show the
 * progress bar and the no-internet layout, and tapping that layout retries the fetch. The view
 * model's goReasonEditEvent moves to the edit screen.
 */
package co.drasalix.gallara.feature.deleteAccount.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.deleteaccount.DeleteReasonAdapter
import deleteaccount.DeleteAccountViewModel
import app.fragment.BaseFragment
import resources.R
import app.ui2.visibleIf

class ReasonFragment : BaseFragment() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(DeleteAccountViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_delete_account_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel

        vm.isNextVisible.value = false
        // This runs again when the user returns from the edit screen, so earlier choices are
        // cleared there too.
        vm.clearSelectedReasons()

        vm.executeGetDeleteAccountReason()
        observeViewModel(vm)

        // The adapter is attached after the observers are registered. This is still in time,
        // because LiveData delivers values only once the view lifecycle has started.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = DeleteReasonAdapter { viewModel.selectReason(it) }
        requireView().findViewById<LinearLayout>(R.id.no_internet_layout).setOnClickListener(::onRetryClicked)
    }

    private fun observeViewModel(vm: DeleteAccountViewModel) {
        vm.reasonList.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as? DeleteReasonAdapter)
                ?.setData(it.map { reason -> reason.description })
        }
        vm.onBackPressedEvent.observe(viewLifecycleOwner) { handleBack() }
        vm.goReasonEditEvent.observe(viewLifecycleOwner) { findNavController().navigate(R.id.go_reason_edit) }
        vm.isLoading.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            requireView().findViewById<ProgressBar>(R.id.loading).visibleIf(it)
        }
        vm.isError.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            requireView().findViewById<LinearLayout>(R.id.no_internet_layout).visibleIf(it)
        }
    }

    private fun handleBack() {
        // When resetReasonList returns false, back closes the whole activity; otherwise the
        // fragment stays on screen.
        if (!viewModel.resetReasonList()) {
            requireActivity().finish()
        }
    }

    /**
     * Retry makes the same request as the first load.
     */
    private fun onRetryClicked(view: View) {
        viewModel.executeGetDeleteAccountReason()
    }

}
