/*
 * A bottom-sheet dialog collects an email and a promotion-switch choice and hands them to
 * UnconfirmedEmailViewModel when confirm is tapped. The caller's callback travels in the arguments
 * Bundle as a Parcelable EmailUpdateListener. The ViewModel's success event passes the saved email
 * to that callback before the dialog dismisses. onViewCreated subscribes to the ViewModel before
 * wiring the views. Typed input is checked after a delay while confirm stays disabled, and
 * loading, error and no-internet events drive wait and error dialogs.
 */
package app.profile

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import architecture.ViewModelFactory
import app.auth.forms.OnboardingRepository
import app.config2.AppPrefs
import app.fragment.KeyboardInsetFragment
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.TextFormatUtils
import app.ui3.cancelPleaseWaitDialog
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.view.BottomSheetIconTitle
import co.drasalix.gallara.view.SectionTitle
import co.drasalix.gallara.view.GallaraCommonButton
import co.drasalix.gallara.view.GallaraTextfield
import com.google.android.material.bottomsheet.BottomSheetDialog

class UnconfirmedEmailDialog : KeyboardInsetFragment() {
    companion object {
        fun newInstance(description: String, onUpdateResult: (String) -> Unit): UnconfirmedEmailDialog {
            // An anonymous subclass forwards each update to onUpdateResult, so the lambda can be
            // stored in the Bundle as a Parcelable.
            val relation = object: EmailUpdateListener() {
                override fun onUnconfirmedEmailUpdate(email: String) = onUpdateResult.invoke(email)
            }

            return UnconfirmedEmailDialog().apply {
                arguments = Bundle().apply {
                    putString("STRING_DESCRIPTION", description)
                    putParcelable("LISTENER", relation)
                }
            }
        }
    }

    private val description: String? by lazy { arguments?.getString("STRING_DESCRIPTION") }

    /**
     * The as? cast yields null instead of throwing when the entry is missing or of another type,
     * and the success handler then skips the callback.
     */
    private val listener: EmailUpdateListener? by lazy {
        (arguments?.getParcelable("LISTENER") as? EmailUpdateListener)
    }

    /**
     * The ViewModel is created lazily on first use. ViewModelProvider scoped to this fragment
     * keeps one instance across configuration changes, so the factory lambda runs only when none
     * exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            UnconfirmedEmailViewModel(requireActivity().application, OnboardingRepository.instance, ProfileRepository.getInstance())
        }).get(UnconfirmedEmailViewModel::class.java)
    }

    /**
     * The delayed check passes the typed text here. A blank or malformed address shows the format
     * error and leaves confirm disabled, and anything else enables it; for example "   " fails the
     * blank test before the format check.
     */
    private fun validateEmail (email: String) {
        val input = requireView().findViewById<GallaraTextfield>(ViewIds.emailInput)
        val getStarted = requireView().findViewById<GallaraCommonButton>(ViewIds.confirm)

        when {
            email.isBlank() || !TextFormatUtils.isValidEmail(email) ->  {
                input.showError(getString(StringResourceIds.signup_email_format_error))
                getStarted.isEnabled = false
            }
            else -> getStarted.isEnabled = true
        }
    }

    private fun setupViews() {
        requireView().findViewById<BottomSheetIconTitle>(ViewIds.topLayout)
                .setup(SectionTitle.LeftIconTitle(
                        getString(StringResourceIds.accountinfo_email_title),
                        icon = DrawableIds.ic_close,
                        onClick = ::dismiss
                ))

        requireView().findViewById<TextView>(ViewIds.descriptionText).text = description

        // The email text and the switch state are read at click time, so confirm sends exactly
        // what is on screen.
        requireView().findViewById<GallaraCommonButton>(ViewIds.confirm).setOnClickListener {
            viewModel.onConfirmClick(
                    requireView().findViewById<GallaraTextfield>(ViewIds.emailInput).typed,
                    requireView().findViewById<SwitchCompat>(ViewIds.promotionSwitch).isChecked
            )
        }

        val emailInput = requireView().findViewById<GallaraTextfield>(ViewIds.emailInput)
        // Every edit disables confirm at once, so a previously valid state cannot be submitted
        // until executeDelayCheck hands the new text to validateEmail.
        emailInput.addAfterTextChangedListener { e ->
            requireView().findViewById<GallaraCommonButton>(ViewIds.confirm).isEnabled = false
            emailInput.executeDelayCheck(e, ::validateEmail)
        }

        // The field is prefilled only when a stored unconfirmed email exists and is not empty.
        AppPrefs.UserPrefs.unconfirmedEmail?.takeIf { it.isNotEmpty() }?.run(emailInput::setEditText)
    }

    private fun observeViewModel(viewModel: UnconfirmedEmailViewModel) = viewModel.run {
        // On success the wait dialog closes first, then the listener receives the saved email,
        // then this dialog dismisses.
        updateSuccessEvent.observe(this@UnconfirmedEmailDialog, Observer {
            cancelPleaseWaitDialog(requireActivity())

            listener?.onUnconfirmedEmailUpdate(it)

            dismiss()
        })

        emailErrorEvent.observe(this@UnconfirmedEmailDialog, Observer {
            // Null values are ignored, so only a real message is shown on the field.
            it?.let {
                requireView().findViewById<GallaraTextfield>(ViewIds.emailInput).showError(it)
            }
        })

        isLoading.observe(this@UnconfirmedEmailDialog, Observer {
            // Only an explicit true shows the wait dialog, and false or null both cancel it.
            if (it == true) showTransparentPleaseWaitDialog(requireActivity())
            else cancelPleaseWaitDialog(requireActivity())
        })

        errorMsgEvent.observe(this@UnconfirmedEmailDialog, Observer {
            requireActivity().showErrorDialog(it)
        })

        noInternetEvent.observe(this@UnconfirmedEmailDialog, Observer {
            // This dialog's dismiss is passed as the no-internet dialog's dismiss action.
            requireActivity().showNoInternetDialog(dismissAction = ::dismiss)
        })
    }

    /**
     * The root layout is looked up on every access, so the view must already exist.
     */
    override val root: View get() = requireView().findViewById<ConstraintLayout>(ViewIds.rootLayout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_unconfirmed_email_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureSoftInput()
        observeViewModel(viewModel)
        setupViews()
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        // 3 is the expanded state of the bottom sheet
        behavior.state = 3
    }

    /**
     * The class is open so newInstance can override the callback, and the base method does
     * nothing.
     */
    open class EmailUpdateListener : Parcelable {
        constructor()

        open fun onUnconfirmedEmailUpdate(email: String) {

        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only a marker int is written, and createFromParcel reads it back and returns a fresh
            // base listener, so only the type survives parceling.
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<EmailUpdateListener> {
            override fun createFromParcel(source: Parcel): EmailUpdateListener {
                source.readInt()
                return EmailUpdateListener()
            }

            override fun newArray(size: Int): Array<EmailUpdateListener?> = arrayOfNulls(size)
        }
    }
}
