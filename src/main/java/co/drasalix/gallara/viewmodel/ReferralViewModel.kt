/*
 * Backs the referral screen. Its click handlers fire one-shot events that the screen observes.
 * Copy and share clicks are also sent to analytics, labelled with the stored referral code. buying
 * mirrors the stored paying-user flag. Whether the screen was reached from the trophy flow is read
 * from extras or saved state, and it picks which analytics action is sent.
 */
package co.drasalix.gallara.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.tracking.AppsFlyerWrapper
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager

import kotlin.jvm.JvmField

class ReferralViewModel : ViewModel() {

    private val _backEvent = SingleLiveEvent<Void>()
    val backEvent: LiveData<Void>
        get() = _backEvent

    private val _goToRedeemEvent = SingleLiveEvent<Void>()
    val goToRedeemEvent: LiveData<Void>
        get() = _goToRedeemEvent

    private val _copyCodeEvent = SingleLiveEvent<Void>()
    val copyCodeEvent: LiveData<Void>
        get() = _copyCodeEvent

    private val _shareCodeEvent = SingleLiveEvent<Void>()
    val shareCodeEvent: LiveData<Void>
        get() = _shareCodeEvent

    /**
     * Read from preferences on each access, so it reflects the latest stored code.
     */
    val referralCode: String
        get() = PrefManager.getReferralCode(App.appCxt())
    private var fromTrophy = false
    /**
     * onSaveInstanceState writes this key and readBundle reads it, so a saved-state bundle can be
     * passed back to readBundle.
     */
    private val KEY_IS_FROM_TROPHY = "TRACKING_IS_ASK_FROM_TROPHY"

    val buying = ObservableBoolean()

    init {
        TrackingEvent.trackScreen(App.getString(R.string.screen_profile_student_referral))
        LeanplumEvent.trackState(App.getString(R.string.screen_profile_student_referral))
        // Sets buying at creation; later changes arrive only through onReceive.
        examineBuyingStatus()
    }

    fun readBundle(extras: Bundle?) = extras?.run {
        // A missing key reads as false; a null bundle leaves the flag as it was.
        fromTrophy = this.getBoolean(KEY_IS_FROM_TROPHY)
    }

    fun onBackClick() = _backEvent.call()

    fun onRedeemClick() = _goToRedeemEvent.call()

    fun onCopyCodeClick() {
        _copyCodeEvent.call()
        // Tracked after the event fires, using the trophy variant of the action when fromTrophy is
        // set.
        track(if (fromTrophy)
            R.string.action_referral_student_copy_invite_code_from_trophy
        else
            R.string.action_referral_student_copy_invite_code)
    }

    fun onShareCodeClick() {
        _shareCodeEvent.call()
        AppsFlyerWrapper.trackReferralInitialized()
        track(if (fromTrophy) R.string.action_referral_student_share_invite_code_from_trophy else R.string.action_referral_student_share_invite_code)
        LeanplumEvent.getTracker().event(R.string.lp_button_invite).track()
    }

    private fun track(action: Int) {
        TrackingEvent.Builder(App.appCxt()).setCategory(R.string.category_referral).setAction(action).setLabel(referralCode).build().track()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_IS_FROM_TROPHY, fromTrophy)
    }

    private fun examineBuyingStatus() {
        buying.set(Referring.isPayingForReferral())
    }

    fun onReceive(context: Context, intent: Intent?) {
        intent?.run {
            when (this.action) {
                "QUESTION_QUOTA_UPDATED" -> {
                    examineBuyingStatus()
                }
            }
        }
    }

    companion object {
        /**
         * Read once when the class is first loaded, so later preference changes are not picked up.
         */
        @JvmField
        val REFERRAL_QUOTA = PrefManager.getPerReferralQuotaCount(App.appCxt()).toString()
        @JvmField
        val REFERRAL_QUOTA_THRESHOLD = PrefManager.getReferralQuotaThreshold(App.appCxt()).toString()
    }
}
