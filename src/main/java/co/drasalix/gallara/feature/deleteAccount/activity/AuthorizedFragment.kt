/*
 * First step of account deletion: it asks the user to re-authenticate according to the stored
 * login type. Normal accounts get a password field, and Facebook or Kakao accounts get that
 * provider's sign-in button. It shares DeleteAccountViewModel with the activity, sets its Next
 * visibility and enablement, pushes each password edit into it, and observes its back, next and
 * error events. A next event navigates to the confirm step. The password is kept in the view model
 * so it is restored when this screen is shown again, and the error state recolours the field's
 * underline and toggles an error banner.
 */
package co.drasalix.gallara.feature.deleteAccount.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.resources.ColorRes2 as ColorIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.FacebookLoginProvider
import app.ui3.KakaoAuthProvider
import app.ui3.getColor
import co.drasalix.gallara.util.ReminderBannerView
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.Provider
import deleteaccount.DeleteAccountViewModel

class AuthorizedFragment : BaseFragment() {
    /**
     * Scoped to the activity so this step and ConfirmFragment share one view model; lazy so
     * requireActivity runs only after the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(DeleteAccountViewModel::class.java) }
    /**
     * Read once when the fragment is constructed. A login type that Provider.getEnum maps to null,
     * or to any other provider, falls into the empty else branch, which leaves the inflated layout
     * as it is and Next hidden.
     */
    private val provider: Provider? = Provider.getEnum(AppPrefs.loginType)
    private var facebookLogin: FacebookLoginProvider? = null
    private var kakaoLogin: KakaoAuthProvider? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.activity_delete_account_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isNextVisible.value = provider == Provider.NORMAL
        // Derived from the stored password so that returning from the confirm step keeps Next
        // enabled, e.g. a saved "abc" gives true and a null or empty one gives false.
        viewModel.isNextEnabled.value = viewModel.password.isNullOrEmpty().not()
        viewModel.onBackPressedEvent.observe(this, Observer {
            findNavController().popBackStack()
        })

        viewModel.onNextClickEvent.observe(this, Observer {
            findNavController().navigate(ViewIds.go_confirm)
        })

        // Null values are skipped, so only an explicit true or false changes the banner and
        // underline.
        viewModel.isError.observe(this, Observer {
            if (it != null) {
                updateErrorState(it)
            }
        })

        when (provider) {
            Provider.NORMAL -> {
                requireView().findViewById<TextView>(ViewIds.desc).setText(StringResourceIds.profile_deleteaccount_desc)
                requireView().findViewById<EditText>(ViewIds.editText).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.editText_underline).visibility = View.VISIBLE

                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_fb).visibility = View.GONE
                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_kakao).visibility = View.GONE

                requireView().findViewById<ImageView>(ViewIds.imageViewClearText).setOnClickListener {
                    // Clearing goes through the watcher below: the text becomes empty, so the view
                    // model is asked to verify "", stores "" rather than null, and the clear icon
                    // is hidden.
                    requireView().findViewById<EditText>(ViewIds.editText).setText(null as String?)
                }

                // The text is restored before the watcher is attached, so restoring it does not
                // call checkIfPasswordVerified.
                val password = viewModel.password ?: ""
                requireView().findViewById<EditText>(ViewIds.editText).setText(password)
                requireView().findViewById<EditText>(ViewIds.editText).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        Log.d("Alexwu", "onTextChanged")

                        // Each edit is checked and stored, and the clear icon is shown only while
                        // the field has text.
                        viewModel.checkIfPasswordVerified(editable?.toString())
                        viewModel.password = editable?.toString()
                        requireView().findViewById<ImageView>(ViewIds.imageViewClearText)
                            .visibleIf(editable != null && editable.isNotEmpty())
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
                // Deferred to the view's message queue; puts the cursor at the end of the restored
                // text, e.g. index 3 for "abc".
                requireView().findViewById<EditText>(ViewIds.editText).post {
                    requireView().findViewById<EditText>(ViewIds.editText).setSelection(password.length)
                }
            }
            Provider.FACEBOOK -> {
                requireView().findViewById<TextView>(ViewIds.desc).setText(StringResourceIds.profile_deleteaccount_desc_3rdparty)
                requireView().findViewById<EditText>(ViewIds.editText).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.editText_underline).visibility = View.GONE
                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_fb).visibility = View.VISIBLE
                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_kakao).visibility = View.GONE

                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_fb).setOnClickListener {
                    // A new provider object is made on each tap, kept in the field and handed to
                    // the view model to re-authenticate.
                    facebookLogin = FacebookLoginProvider(requireActivity())
                    viewModel.reLoggingIn3rdParty(facebookLogin)
                }
            }
            Provider.KAKAO -> {
                requireView().findViewById<TextView>(ViewIds.desc).setText(StringResourceIds.profile_deleteaccount_desc_3rdparty)
                requireView().findViewById<EditText>(ViewIds.editText).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.editText_underline).visibility = View.GONE
                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_fb).visibility = View.GONE
                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_kakao).visibility = View.VISIBLE

                requireView().findViewById<GallaraCommonButton>(ViewIds.sign_in_kakao).setOnClickListener {
                    kakaoLogin = KakaoAuthProvider(requireActivity())
                    viewModel.reLoggingIn3rdParty(kakaoLogin)
                }
            }
            else -> {
            }
        }
    }

    private fun updateErrorState(isError: Boolean) {
        requireView().findViewById<ReminderBannerView>(ViewIds.errorView).visibleIf(isError)

        // The underline is visible only in the password layout, so this colour shows only for
        // normal accounts.
        val colorID = when (isError) {
            true -> ColorIds.red100
            else -> ColorIds.blue100
        }
        val color = getColor(colorID)
        requireView().findViewById<View>(ViewIds.editText_underline).setBackgroundColor(color)
    }
}
