/*
 * Edits the free-text reason for deleting the account and stores it in the activity's shared view
 * model, so the text is still there after leaving and coming back to this screen. It makes Next
 * visible and enabled. Next then navigates forward, and back pops this screen.
 */
package co.drasalix.gallara.feature.deleteAccount.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import deleteaccount.DeleteAccountViewModel
import app.fragment.BaseFragment
import resources.R
import app.ui2.visibleIf

class ReasonEditFragment : BaseFragment() {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(DeleteAccountViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_delete_account_reason_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel

        // Set explicitly because the reason list screen hides Next.
        vm.isNextVisible.value = true
        vm.isNextEnabled.value = true
        // These observers are bound to the view lifecycle, so they are removed when this view is
        // destroyed.
        vm.onBackPressedEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        vm.onNextClickEvent.observe(viewLifecycleOwner) { findNavController().navigate(R.id.go_authorized) }

        requireView().findViewById<ImageView>(R.id.imageViewClearText).setOnClickListener(::onClearClicked)

        val editText = requireView().findViewById<EditText>(R.id.editText)
        // A missing reason starts as an empty field.
        val editValue = viewModel.reasonDescription ?: ""
        // The text is set before the watcher is attached, so restoring it does not write it back
        // into the view model.
        editText.setText(editValue)

        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit replaces the stored reason, so the view model always holds the latest
                // full text.
                viewModel.reasonDescription = s?.toString()
                requireView().findViewById<ImageView>(R.id.imageViewClearText).visibleIf(s != null && s.isNotEmpty())
                // Remaining characters out of 500
                requireView().findViewById<TextView>(R.id.text_count).text = (500 - (s?.length ?: 0)).toString()
            }

        })

        // Posted so the cursor moves to the end of the restored text after the view has been laid
        // out.
        editText.post {
            editText.setSelection(editValue.length)
        }
    }

    private fun onClearClicked(view: View) {
        // The watcher then stores an empty string, hides the clear icon and resets the count to
        // 500.
        requireView().findViewById<EditText>(R.id.editText).setText(null)
    }

}
