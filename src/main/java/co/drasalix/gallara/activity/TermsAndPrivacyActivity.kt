/*
 * Shows the terms and privacy text and holds the user on this screen until they accept or decline.
 * Each tap on the terms area flips an accepted flag, which sets the check icon's selection and
 * enables or disables the accept button. Accepting runs the launch call in the activity's
 * coroutine scope behind a please-wait dialog and finishes on success. Declining logs out and
 * finishes. Back presses are swallowed.
 */
package co.drasalix.gallara.activity

import app.base.BaseActivity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import base.app.core.Colors
import base.app.core.Layouts
import app.resources.ViewIds
import app.config2.AppPrefs as AppConfig
import app.architecture.Result as ApiResult
import app.architecture.UnknownException
import app.architecture.ApiException

import onboarding.intro.AppLaunchService as IntroRepository
import app.ui3.SessionNavigator
import co.drasalix.gallara.util.ColorUtils
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.HighlightUtil
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.Role

import kotlinx.coroutines.launch

class TermsAndPrivacyActivity : BaseActivity() {
    /**
     * Starts false and is flipped by each tap on the terms area; its value is copied to the check
     * icon's selected state and the button's enabled state.
     */
    private var accepted = false
    /**
     * Falls back to STUDENT when the stored role is UNDEFINED, so the spannable text is always
     * built for a concrete role.
     */
    private val role = AppConfig.role.takeIf { it != Role.UNDEFINED } ?: Role.STUDENT

    private fun clickAcceptBtn() {
        lifecycleScope.launch {
            // The dialog is dismissed after the when on every result, including success, where
            // finish() has already been requested.
            showPleaseWait(true)

            val result = IntroRepository.callTermsConditionsAppLaunch()
            when (result) {
                is ApiResult.Success -> finish()
                is ApiResult.Failure -> with(result.exception) {
                    // ApiException gets a retry dialog with its message and UnknownException the
                    // no-internet dialog; any other exception type only has the wait dialog
                    // dismissed.
                    when (this) {
                        is ApiException -> DialogUtil.showRetryErrorDialog(this@TermsAndPrivacyActivity, message, null)
                        is UnknownException -> DialogUtil.showNoInternetDialog(this@TermsAndPrivacyActivity)
                    }
                }
                is ApiResult.Loading -> {}
            }
            showPleaseWait(false)
        }
    }

    private fun logout() {
        SessionNavigator.logout(this)
        finish()
    }

    private fun toggleAccepted() {
        accepted = !accepted

        findViewById<ImageView>(ViewIds.checkIcon).isSelected = accepted
        findViewById<GallaraCommonButton>(ViewIds.button).isEnabled = accepted
    }

    private fun showPleaseWait(doShow: Boolean) {
        if (doShow) {
            DialogUtil.showTransparentPleaseWaitDialog(this)
        } else {
            DialogUtil.cancelPleaseWaitDialog(this)
        }
    }

    private fun setupTermsText() {
        findViewById<TextView>(ViewIds.termsText).apply {
            // LinkMovementMethod lets clickable spans in the text react to taps, and the
            // transparent highlight color hides the tap highlight on them.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ColorUtils.getColor(Colors.transparent)
            text = HighlightUtil.getTermsAndPrivacySpannableString(context, role)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_terms_and_privacy)

        findViewById<TextView>(co.drasalix.gallara.R.id.decline).setOnClickListener { logout() }
        findViewById<ConstraintLayout>(ViewIds.termsClickArea).setOnClickListener { toggleAccepted() }
        findViewById<GallaraCommonButton>(ViewIds.button).setOnClickListener { clickAcceptBtn() }
        // The promotion area from the layout is removed from view on this screen.
        findViewById<ConstraintLayout>(co.drasalix.gallara.R.id.promotionClickArea).visibility = View.GONE

        setupTermsText()
    }

    /**
     * Left empty so the back button cannot close the screen before the user decides.
     */
    override fun onBackPressed() {
        // no-op
    }
}
