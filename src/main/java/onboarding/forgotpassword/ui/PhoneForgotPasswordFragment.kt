/*
 * Collects a phone number with a country code for a password reset, using the same activity-scoped
 * view model as the email fragment. The country starts from the saved app region. Tapping the
 * arrow, the flag or the code opens region selection, and a region string from
 * changeCountryViewEvent updates the country shown. Sending is enabled whenever the input is
 * non-empty. This is checked again on every text change, on resume and on onSendTextResumedEvent.
 * A send event for the phone method, received while the fragment is resumed, passes the country
 * code and the typed text to resetWithPhone.
 */
package onboarding.forgotpassword.ui

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.auth.forms.LoginMethod
import app.ui.region.CountryFlag
import app.ui2.visibleIf
import co.drasalix.gallara.feature.onboarding.forgotPassword.OnboardingForgotPasswordViewModel
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionActivity
import co.drasalix.gallara.view.EditableTextWatcher
import co.gallara.datamodel.enumeration.Region

class PhoneForgotPasswordFragment : BaseFragment() {

  private val viewModel: OnboardingForgotPasswordViewModel by lazy {
    ViewModelProvider(requireActivity()).get(OnboardingForgotPasswordViewModel::class.java)
  }
  /**
   * Stays null until showCountry receives a non-null region. While it is null, handleSend does
   * nothing.
   */
  private var selectedCountryCode: String? = null

  companion object {
    @JvmStatic
    fun newInstance(): PhoneForgotPasswordFragment {
      return PhoneForgotPasswordFragment()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
    return inflater.inflate(LayoutIds.fragment_phone_forgot_pwd, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    observeViewModel(viewModel)
    requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput).addTextChangedListener(object : EditableTextWatcher() {
      override fun onAfterTextChanged(editable: Editable) {
        val enteredPhone = editable.toString()
        // The erase icon shows only while text is present, and each edit also recomputes the send
        // state.
        requireView().findViewById<ImageView>(ViewIds.eraseText).visibleIf(enteredPhone.isNotEmpty())

        updateSendButton()
      }
    })

    // All three views open the same region picker.
    listOf(requireView().findViewById<ImageView>(ViewIds.arrowDown), requireView().findViewById<ImageView>(ViewIds.countryFlag), requireView().findViewById<TextView>(ViewIds.countryCode)).forEach {
      it.setOnClickListener { view ->
        onCountryClick(view)
      }
    }

    requireView().findViewById<ImageView>(ViewIds.eraseText).setOnClickListener { view ->
      onEraseClick(view)
    }

    showCountry(AppPrefs.getRegion())
  }

  override fun onResume() {
    super.onResume()

    updateSendButton()
  }

  /**
   * A null region leaves both the display and selectedCountryCode unchanged. A country code of
   * "44" is shown as "+44".
   */
  private fun showCountry(region: Region?) {
    region?.let {
      requireView().findViewById<TextView>(ViewIds.countryCode).text = "+%s".format(it.countryCode)
      requireView().findViewById<ImageView>(ViewIds.countryFlag).setImageResource(CountryFlag.fromValue(it.value).flagIcon)
      selectedCountryCode = it.countryCode
    }
  }

  private fun onCountryChanged(region: String?) {
    // Whatever getEnum returns goes through showCountry, which ignores null.
    showCountry(Region.getEnum(region))
  }

  private fun observeViewModel(model: OnboardingForgotPasswordViewModel) {
    model.sendEvent.observe(viewLifecycleOwner, Observer {
      if (isResumed) {
        handleSend(it)
      }
    })

    model.onSendTextResumedEvent.observe(viewLifecycleOwner, Observer {
      if (isResumed) {
        updateSendButton()
      }
    })

    model.changeCountryViewEvent.observe(viewLifecycleOwner, Observer { region ->
      region?.let {
        onCountryChanged(it)
      }
    })
  }

  private fun onCountryClick(view: View) {
    openSelectCountryForPhone()
  }

  private fun onEraseClick(view: View) {
    requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput).setText("")
  }

  private fun openSelectCountryForPhone() {
    // The picker is not started while the activity is finishing.
    if (!requireActivity().isFinishing) {
      SelectRegionActivity.startActivityForResult(requireActivity(), 8)
      // Called right after the picker is started, so that this transition uses the null animation.
      requireActivity().overridePendingTransition(AnimRes.null_animation, AnimRes.null_animation)
    }
  }

  private fun updateSendButton() {
    viewModel.enableSendText(hasPhoneInput())
  }

  private fun hasPhoneInput(): Boolean {
    return requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput).text.toString().isNotEmpty()
  }

  private fun handleSend(loginMethod: LoginMethod) {
    // Returns early for methods other than PHONE. Missing input or a missing country code does
    // nothing, with no toast.
    if (loginMethod != LoginMethod.PHONE) return
    selectedCountryCode?.let { countryCode ->
      if (hasPhoneInput()) {
        // The text is passed exactly as typed, without trimming or formatting.
        viewModel.resetWithPhone(countryCode, requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput).text.toString())
      }
    }
  }
}
