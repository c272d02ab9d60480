/*
 * Final account deletion step: it hides the shared Next action and pops back to the previous step
 * on the view model's back event. When the delete button is tapped, it asks the activity-scoped
 * DeleteAccountViewModel to delete the account.
 */
package co.drasalix.gallara.feature.deleteAccount.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.view.GallaraCommonButton
import deleteaccount.DeleteAccountViewModel

class ConfirmFragment : BaseFragment() {
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(DeleteAccountViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.activity_delete_account_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set again here because Next visibility lives in the shared view model and may still be
        // true from the previous step.
        viewModel.isNextVisible.value = false
        viewModel.onBackPressedEvent.observe(this, Observer {
            findNavController().popBackStack()
        })


        // This screen reacts to the tap only by calling confirmDelete.
        requireView().findViewById<GallaraCommonButton>(ViewIds.delete_button).setOnClickListener {
            viewModel.confirmDelete()
        }
    }
}
