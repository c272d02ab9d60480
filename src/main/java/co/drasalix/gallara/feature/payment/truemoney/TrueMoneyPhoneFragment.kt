/*
 * Handles the phone-number step. Next posts the typed number to the activity-scoped checkout view
 * model. The screen moves to the OTP step only when buildPendingSuccessEvent fires, passing the
 * field's current text as the navigation argument. Errors turn the underline red. Any edit clears
 * the error, restores the blue underline, and enables Next and shows the clear button only while
 * the text is not empty. Close finishes the host activity.
 */
package co.drasalix.gallara.feature.payment.truemoney

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.fragment.BaseFragment
import app.ui2.visibleIf
import co.drasalix.gallara.view.EditableTextWatcher
import feature.truemoney.TrueMoneyCheckoutViewModel
import feature.truemoney.TrueMoneyPhoneFragmentDirections

class TrueMoneyPhoneFragment : BaseFragment() {
    private lateinit var viewModel: TrueMoneyCheckoutViewModel

    private fun goToOtp() {
        // The argument is read from the field when navigating, not kept from the earlier
        // postPhoneNumber call.
        val directions = TrueMoneyPhoneFragmentDirections.goOtp(requireView().findViewById<EditText>(ViewIds.phone).text.toString())
        findNavController().navigate(directions)
    }

    private fun onNextClick(view: View) {
        viewModel.postPhoneNumber(requireView().findViewById<EditText>(ViewIds.phone).text.toString())
    }

    private fun onCloseClick(view: View) {
        // The null-safe call does nothing if the fragment is no longer attached to an activity.
        activity?.finish()
    }

    private fun onClearClick(view: View) {
        // Emptying the field triggers the watcher, which disables Next and hides the clear button.
        requireView().findViewById<EditText>(ViewIds.phone).setText(null)
    }

    private fun updateBottomLine(bottomLine: View, hasError: Boolean) {
        // Red marks an error and blue is the normal underline colour.
        bottomLine.setBackgroundResource(if (hasError) ColorRes2.red100 else ColorRes2.blue100)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_true_money_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity).get(TrueMoneyCheckoutViewModel::class.java)

        // Navigation waits for the model's success event, so a rejected number keeps the user on
        // this screen.
        viewModel.buildPendingSuccessEvent.observe(this, Observer {
            goToOtp()
        })

        viewModel.errorEvent.observe(this, Observer {
            // A non-null message means an error, which turns the underline red.
            updateBottomLine(requireView().findViewById(ViewIds.bottomLine), it != null)
        })

        requireView().findViewById<EditText>(ViewIds.phone).addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(s: Editable) {
                viewModel.resetErrorState()
                updateBottomLine(requireView().findViewById(ViewIds.bottomLine), false)
                // An empty field keeps Next disabled, so an empty number is never posted from this
                // button.
                requireView().findViewById<TextView>(ViewIds.next).isEnabled = s.isNotEmpty()
                requireView().findViewById<View>(ViewIds.clear).visibleIf(s.isNotEmpty())
            }
        })

        requireView().findViewById<TextView>(ViewIds.next).setOnClickListener { onNextClick(it) }
        requireView().findViewById<ImageView>(ViewIds.close).setOnClickListener { onCloseClick(it) }
        requireView().findViewById<ImageView>(ViewIds.clear).setOnClickListener { onClearClick(it) }
    }
}
