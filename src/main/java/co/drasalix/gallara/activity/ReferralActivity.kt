/*
 * Shows the user's referral code and the quota terms, and offers back, redeem, copy and share
 * actions. The four quota and code properties reread AppPrefs on every access, so the texts use
 * the preference values current when setupViews runs or a click happens. The title and the share
 * text pick a singular string when their count is exactly 1 and the plural one otherwise. Redeem
 * opens RedeemActivity, and back plays a fade-in with a slide-right exit.
 */
package co.drasalix.gallara.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.base.BaseActivity
import app.config2.AppPrefs
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.NavigationUtils
import ui.clipboard.copyTextToClipboard
import app.ui3.makeToast
import co.drasalix.gallara.util.UIUtils.setStatusBarColor
import co.drasalix.gallara.util.UIUtils.setStatusBarTranslucentAbove
import co.drasalix.gallara.util.showProfileVerifyPromptDialog

class ReferralActivity : BaseActivity() {
    /**
     * These are custom getters with no backing field, so each read calls the matching private
     * function and reads AppPrefs again.
     */
    private val referralCode get() = getReferralCode()
    private val perReferralQuota get() = getPerReferralQuota()
    private val referralQuotaThreshold get() = getReferralQuotaThreshold()
    private val perReferredQuota get() = getPerReferredQuota()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_referral)

        setStatusBarColor(this, ColorRes2.black_alpha5)
        setStatusBarTranslucentAbove(this)
        setupViews()
    }

    private fun setupViews() {
        findViewById<TextView>(ViewIds.code).text = referralCode
        // A perReferralQuota of 1 picks referral_title_singular and 2 picks referral_title; both
        // receive the count as a string argument.
        findViewById<TextView>(ViewIds.textViewTitle).text = getString(if (perReferralQuota == 1) StringResourceIds.referral_title_singular else StringResourceIds.referral_title, perReferralQuota.toString())
        // The description takes two format arguments: the per-referral count first, then the quota
        // threshold.
        findViewById<TextView>(ViewIds.textViewDesc).text = getString(StringResourceIds.referral_desc, perReferralQuota.toString(), referralQuotaThreshold.toString())

        findViewById<ImageView>(ViewIds.imageViewBack).setOnClickListener { onBackClicked(this, it) }
        findViewById<TextView>(ViewIds.textViewRedeem).setOnClickListener { onRedeemClicked(this, it) }
        findViewById<View>(ViewIds.layoutCopy).setOnClickListener { onCopyClicked(this, it) }
        findViewById<Button>(ViewIds.buttonShare).setOnClickListener { onShareClicked(this, it) }
    }

    private fun onBackClicked(activity: ReferralActivity, view: View) {
        onBackPressed()
    }

    private fun onRedeemClicked(activity: ReferralActivity, view: View) {
        startActivity(Intent(activity, RedeemActivity::class.java))
    }

    private fun onCopyClicked(activity: ReferralActivity, view: View) {
        // The share title and the code are passed to copyTextToClipboard, then a short toast
        // confirms the copy.
        copyTextToClipboard(getString(StringResourceIds.referral_share_title), referralCode)
        makeToast(this, getString(StringResourceIds.referral_msg_copied), Toast.LENGTH_SHORT).show()
    }

    private fun onShareClicked(activity: ReferralActivity, view: View) {
        // A true result from the verify prompt aborts the share; only false lets the send intent
        // be built.
        if (showProfileVerifyPromptDialog(this)) return
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(StringResourceIds.referral_share_title))
            putExtra(Intent.EXTRA_TEXT, buildShareText())
        }
        // createChooser shows the system app picker on every share instead of a remembered default
        // target.
        startActivity(Intent.createChooser(sendIntent, "Share via..."))
    }

    /**
     * The code fills the first and fourth format arguments with perReferredQuota between them, and
     * a count of 1 selects the singular template.
     */
    private fun buildShareText() = getString(
            if (perReferredQuota == 1) StringResourceIds.referral_share_content_singular else StringResourceIds.referral_share_content,
            referralCode,
            perReferredQuota.toString(),
            referralCode
    )

    @JvmName("referralCodeOf") private fun getReferralCode() =
            AppPrefs.referralCode

    @JvmName("perReferralQuotaOf") private fun getPerReferralQuota() =
            AppPrefs.RegionPrefs.ReferralQuotaPrefs.perReferralQuotaCount

    @JvmName("referralQuotaThresholdOf") private fun getReferralQuotaThreshold() =
            AppPrefs.RegionPrefs.ReferralQuotaPrefs.referralQuotaThreshold

    @JvmName("perReferredQuotaOf") private fun getPerReferredQuota() =
            AppPrefs.RegionPrefs.ReferralQuotaPrefs.perReferredQuotaCount

    override fun onBackPressed() {
        // super runs first so the activity finishes, and the override then replaces the animation
        // for that exit.
        super.onBackPressed()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }
}
