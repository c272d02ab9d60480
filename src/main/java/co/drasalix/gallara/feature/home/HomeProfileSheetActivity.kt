/*
 * Shows the profile bottom sheet: it binds the layout to a ProfileSheetViewModel, sets the name
 * width, the phone-verification warning and the profile picture, and turns the view model's events
 * into navigation. Each navigation handler first dismisses the sheet, then starts its target
 * screen and applies a slide-in/fade-out transition. Dismissing the sheet finishes this activity
 * through the registered callback. The companion start method launches the screen with a scene
 * transition on Android 5 and above. Broadcasts for the question-quota action are forwarded to the
 * view model.
 */
package co.drasalix.gallara.feature.home

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.activity.ReferralActivity
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.databinding.ActivityProfileButtonSheetBinding
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.BindingUtils
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.Version
import co.gallara.datamodel.coredata.PrefManager

class HomeProfileSheetActivity: BaseActivity() {

    private lateinit var binding: ActivityProfileButtonSheetBinding
    private lateinit var viewModel: ProfileSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_button_sheet)
        // ViewModelProviders scopes the view model to this activity so it survives recreation, and
        // start is called again on every onCreate, including recreations.
        viewModel = ViewModelProviders.of(this).get(ProfileSheetViewModel::class.java)
        viewModel.start()

        binding.viewModel = viewModel

        // Every dismissal ends the activity: on Android 5 and above, finishAfterTransition lets
        // the scene transition set up in start play in reverse, and on older versions the activity
        // simply finishes.
        binding.bottomSheet.registerCallback(object : BottomSheet.Callbacks {
            override fun onSheetDismissed() {
                val android5AndAbove = Version.isAndroid5AndAbove()
                if (android5AndAbove) {
                    finishAfterTransition()
                } else if (!android5AndAbove) {
                    finish()
                }
            }
        })

        // The name can never be wider than the screen width in pixels minus App.dp(132).
        binding.name.maxWidth = UIUtils.getScreenWidthPx() - App.dp(132)
        // The warning shows only while the stored preference says the phone is unverified, and it
        // is read once in onCreate.
        binding.warning.visibility = if (PrefManager.getHasPhoneVerified(App.appCxt())) View.GONE else View.VISIBLE
        BindingUtils.setCircledImageUrl(binding.profile, PrefManager.getProfilePicUrl(App.appCxt()))

        // Each observer ignores the event payload and calls the matching private handler, which
        // does the navigation.
        viewModel.editProfileEvent.observe(this, Observer { editProfile() })

        viewModel.shareEvent.observe(this, Observer { share() })

        viewModel.favTutorEvent.observe(this, Observer { favTutor() })

        viewModel.settingsEvent.observe(this, Observer { settings() })
    }

    /**
     * Dismissing first means the sheet's callback finishes this activity while the profile editor
     * starts.
     */
    private fun editProfile() {
        binding.bottomSheet.dismiss()
        startActivity(Intent(this, EditProfileActivity::class.java))
        overrideTransition()
    }

    private fun share() {
        binding.bottomSheet.dismiss()
        startActivity(Intent(this, ReferralActivity::class.java))
        overrideTransition()
    }

    /**
     * The target screen of SingleFragmentActivity is chosen by the action string, and the
     * hide-text flag is set to true.
     */
    private fun favTutor() {
        binding.bottomSheet.dismiss()
        val intent = Intent(this, SingleFragmentActivity::class.java).apply {
            action = "ACTION_VIEW_FAVOURITE_TUTORS"
            putExtra("BOOLEAN_IS_HIDE_TEXT", true)
        }
        startActivity(intent)
        overrideTransition()
    }

    /**
     * Passes the localized settings title as the action-bar text and asks for the custom action
     * bar.
     */
    private fun settings() {
        binding.bottomSheet.dismiss()
        val intent = Intent(this, SingleFragmentActivity::class.java).apply {
            action = "ACTION_VIEW_SETTINGS"
            putExtra("STRING_ACTION_BAR_TEXT", getString(R.string.common_tab_settings))
            putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true)
        }
        startActivity(intent)
        overrideTransition()
    }

    /**
     * Must run right after startActivity, because overridePendingTransition only affects the
     * transition that was just requested.
     */
    private fun overrideTransition() {
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
    }

    /**
     * Adds the question-quota-updated action to the receivers the base class registers, so those
     * broadcasts can reach onBroadcastReceived.
     */
    override fun registerReceivers() {
        super.registerReceivers()
        registerActionReceiver("QUESTION_QUOTA_UPDATED")
    }

    /**
     * Every broadcast is handed to the view model without filtering, and the view model decides
     * what each action means.
     */
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        viewModel.onReceive(context, intent)
    }

    companion object {

        /**
         * On Android 5 and above the caller's window supplies the scene transition, which the
         * dismiss callback later reverses with finishAfterTransition.
         */
        fun start(caller: AppCompatActivity) {
            val android5AndAbove = Version.isAndroid5AndAbove()
            if (android5AndAbove) {
                caller.startActivity(Intent(caller, HomeProfileSheetActivity::class.java),
                        ActivityOptions.makeSceneTransitionAnimation(caller).toBundle())
            } else if (!android5AndAbove) {
                caller.startActivity(Intent(caller, HomeProfileSheetActivity::class.java))
            }
        }

    }

}
