/*
 * Handles the OTP step. It shows the phone number from the navigation args highlighted in the
 * description and enables Next only when exactly six characters are entered. Next sends the code
 * to the activity-scoped checkout view model. Resend posts the same phone number again and stays
 * disabled during a 60-second countdown that restarts whenever buildPendingSuccessEvent fires.
 * Errors from the model mark the pin field, and any edit clears that state in both places. The
 * timer is cancelled when the view is destroyed so its ticks never reach a missing view.
 */
package co.drasalix.gallara.feature.payment.truemoney

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.fragment.BaseFragment
import app.ui3.getHighlightedString
import co.drasalix.gallara.view.EditableTextWatcher
import co.drasalix.gallara.view.PinEntryEditText
import feature.truemoney.TrueMoneyCheckoutViewModel
import feature.truemoney.TrueMoneyOtpFragmentArgs

class TrueMoneyOtpFragment : BaseFragment() {
    private lateinit var viewModel: TrueMoneyCheckoutViewModel

    /**
     * Navigation arguments; phoneNumber is used both for the description text and for resending
     * the code.
     */
    private val args: TrueMoneyOtpFragmentArgs by navArgs()

    /**
     * Holds at most one running cooldown timer; it is null until the first start.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun onNextClick(view: View) {
        viewModel.postCheckout(requireView().findViewById<PinEntryEditText>(ViewIds.otp).text.toString())
    }

    private fun onResendClick(view: View) {
        val phoneNumber = args.phoneNumber
        viewModel.postPhoneNumber(phoneNumber)
    }

    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }

    // Resend cooldown: one minute, updated every second
    private fun startCountdown() {
        // Cancelling the previous timer stops two countdowns from writing to the resend label at
        // once.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds come from integer division, so 12 700 ms left shows as 12.
                updateResendText(requireView().findViewById(ViewIds.resend), (millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                updateResendText(requireView().findViewById(ViewIds.resend), 0)
            }
        }.start()
    }

    @MainThread
    private fun updateResendText(resendTextView: TextView, secondsLeft: Int) {
        // With 12 seconds left the label reads as the resend text plus " (12)"; at 0 it is the
        // bare text.
        val deco = if (secondsLeft > 0) " ($secondsLeft)" else ""
        resendTextView.text = getString(StringResourceIds.TH_truemoney_link) + deco
        // The link is enabled only at zero, which onFinish guarantees once the minute has passed.
        resendTextView.isEnabled = secondsLeft == 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_true_money_otp, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this cancel, a later tick would call requireView after the view is gone, which
        // throws IllegalStateException.
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The provider is scoped to the host activity, so this step uses the activity's stored
        // checkout view model rather than a fragment-owned one.
        viewModel = ViewModelProvider(activity).get(TrueMoneyCheckoutViewModel::class.java)

        // Each successful resend starts a fresh one-minute cooldown.
        viewModel.buildPendingSuccessEvent.observe(this, Observer {
            startCountdown()
        })

        viewModel.errorEvent.observe(this, Observer {
            val hasError = it != null
            // Any non-null error message puts the pin field into its error state.
            requireView().findViewById<PinEntryEditText>(ViewIds.otp).setErrorState(hasError)
        })

        requireView().findViewById<TextView>(ViewIds.desc).text =
            getHighlightedString(getString(StringResourceIds.TH_truemoney_desc2, args.phoneNumber), args.phoneNumber, ColorRes2.blue100, false)

        requireView().findViewById<PinEntryEditText>(ViewIds.otp).addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(s: Editable) {
                // Typing clears the error both in the model and on the field, so a stale error is
                // never shown against new input.
                viewModel.resetErrorState()
                requireView().findViewById<PinEntryEditText>(ViewIds.otp).setErrorState(false)

                // For example, 5 digits keep Next disabled and 6 enable it.
                requireView().findViewById<TextView>(ViewIds.next).isEnabled = s.length == 6
            }
        })

        requireView().findViewById<TextView>(ViewIds.next).setOnClickListener { onNextClick(it) }

        requireView().findViewById<TextView>(ViewIds.resend).setOnClickListener { onResendClick(it) }

        requireView().findViewById<ImageView>(ViewIds.back).setOnClickListener { onBackClick(it) }

        // Resend starts disabled for the first minute every time this view is created.
        startCountdown()
    }
}
