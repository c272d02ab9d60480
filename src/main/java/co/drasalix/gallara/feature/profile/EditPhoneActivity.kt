/*
 * Lets the user change or verify a phone number across the phone input and phone verification
 * screens of a navigation host, driving one "next" menu action. Taps on that action go to
 * EditPhoneViewModel, and its LiveData events drive the outcome: dialogs, toasts, region
 * selection, the menu's enabled state and title, and closing the screen. The menu's enabled state
 * and title are computed from UserPrefs (verified flag, current phone and unconfirmed phone) and
 * from the navigation controller's current destination. Region selection returns through
 * onActivityResult with request code 8 and is handed to the view model.
 */
package co.drasalix.gallara.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.base.BaseActivity
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionActivity
import app.config2.AppPrefs.UserPrefs
import app.ui2.setupActionBar
import resources.R
import app.ui3.cancelPleaseWaitDialog
import co.drasalix.gallara.util.showErrorDialog
import app.ui3.showNoInternetDetectedToast
import app.ui3.CommonUtils.showProfileEditedSuccessToast
import app.ui3.showTransparentPleaseWaitDialog
import app.profile.EditPhoneViewModel

class EditPhoneActivity : BaseActivity() {

    /**
     * Stays null until onCreateOptionsMenu runs, so observer callbacks and title updates that
     * arrive earlier change nothing on the menu.
     */
    private var nextMenuItem: MenuItem? = null

    private lateinit var viewModel: EditPhoneViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_phone_number)

        setupActionBar(R.id.toolBar) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            setTitle(R.string.verify_phonenum_title)
        }

        // The provider is scoped to this activity, so the same view model instance is returned
        // after a configuration change.
        viewModel = ViewModelProvider(this).get(EditPhoneViewModel::class.java)

        observeViewModel(viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_next, menu)

        nextMenuItem = menu.findItem(R.id.action_next)?.also {
            // Enabled only while the phone is unverified and an unconfirmed number is stored; for
            // example, a verified user gets a disabled item whatever is stored.
            val enable = !UserPrefs.isPhoneVerified && !UserPrefs.unconfirmedPhone.isNullOrEmpty()
            it.isEnabled = enable
        }

        // The title is set once here; after that it changes only on back press or on
        // changeNextBtnTextEvent.
        updateNextMenuTitle()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_next -> {
                viewModel.onNextClick()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code matches the one passed in startRegionSelection; a result without the
        // "SELECTED_COUNTRY" extra returns early and leaves the region unchanged.
        if(requestCode == 8) {
            val selectedCountry = data?.getStringExtra("SELECTED_COUNTRY") ?: return
            viewModel.handleRegionChange(selectedCountry)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The view model and the title are updated after super has handled the back press, so the
        // title is computed from the destination that is current after that handling.
        viewModel.onBackPressed()
        updateNextMenuTitle()
    }

    private fun startRegionSelection() {
        SelectRegionActivity.startActivityForResult(this, 8)
        // Uses R.anim.null_animation for both the enter and exit transitions in place of the
        // default animation.
        overridePendingTransition(R.anim.null_animation, R.anim.null_animation)
    }

    /**
     * Modify menu's next option text based on the state of the phone edit progress.
     *
     * Only the phone input and phone verification destinations have a title; any other destination clears it.
     */
    private fun updateNextMenuTitle() {

        // Does nothing before the menu exists.
        nextMenuItem?.let { menuItem ->

            menuItem.title = when (findNavController(R.id.navHostFragment).currentDestination?.id) {

                R.id.phoneInputFragment -> {

                    // Cases: verified with a stored phone gives the change label; unverified with
                    // no unconfirmed number gives send; unverified with an unconfirmed number
                    // gives verify; verified with an empty phone falls to send.
                    val titleRes = if (UserPrefs.isPhoneVerified && UserPrefs.phone.isNullOrEmpty().not()) {
                        R.string.profile_verification_mobile_change
                    } else if (UserPrefs.isPhoneVerified.not()) {

                        // No mobile phone has been set, input for the first time.
                        if (UserPrefs.unconfirmedPhone.isNullOrEmpty()) {
                            R.string.stu_input_send
                        } else {
                            R.string.common_verify
                        }
                    } else {
                        R.string.stu_input_send
                    }
                    getString(titleRes)
                }

                // e.g. the phone number was changed and the new one is sent for verification.
                R.id.phoneVerificationFragment -> getString(R.string.common_verify)

                else -> null
            }
        }
    }

    private fun observeViewModel(viewModel: EditPhoneViewModel) {

        with(viewModel) {

            // A null value is treated as disabled.
            nextEnableEvent.observe(this@EditPhoneActivity) {
                nextMenuItem?.isEnabled = it ?: false
            }

            countryClickEvent.observe(this@EditPhoneActivity) {
                startRegionSelection()
            }

            errorMsgEvent.observe(this@EditPhoneActivity) {
                showErrorDialog(it)
            }

            noInternetEvent.observe(this@EditPhoneActivity) {
                showNoInternetDetectedToast(this@EditPhoneActivity)
            }

            loadingEvent.observe(this@EditPhoneActivity) {
                // A null value is ignored and leaves the dialog as it was.
                it?.let {
                    if (it) showTransparentPleaseWaitDialog(this@EditPhoneActivity) else cancelPleaseWaitDialog(this@EditPhoneActivity)
                }
            }

            phoneVerifiedEvent.observe(this@EditPhoneActivity) {
                // The toast is shown first, then the activity closes.
                showProfileEditedSuccessToast()
                finish()
            }

            changeNextBtnTextEvent.observe(this@EditPhoneActivity) {
                // Only recomputes the title from the prefs and the current destination; the
                // event's value is not read.
                updateNextMenuTitle()
            }
        }
    }
}
