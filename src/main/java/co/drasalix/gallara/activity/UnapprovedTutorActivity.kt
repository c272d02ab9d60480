/*
 * Shows the profile and application status to a tutor who is not yet approved. Each action depends
 * on the role status stored in AppPrefs. Only NO_CERT and AUDIT_ON_HOLD allow opening the apply
 * form. The main button opens the apply form when that is allowed, and the tutor handbook
 * otherwise. The profile and status text are rebuilt in onResume, so changes made on other screens
 * show up when the tutor returns here.
 */
package co.drasalix.gallara.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.account.RoleStatusType
import app.config.WebLinks
import app.config2.AppPrefs
import app.config2.AppPrefs.UserPrefs
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.NavigationUtils
import app.ui3.appCxt
import app.ui3.setAvatar

class UnapprovedTutorActivity : BaseActivity() {

    private fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.setting_icon).setOnClickListener { openTutorSettings() }
        findViewById<ConstraintLayout>(ViewIds.profile_pic_area).setOnClickListener { openDallaRixForm() }
        findViewById<GallaraCommonButton>(ViewIds.profileBtn).setOnClickListener { handleProfileAction() }
    }

    private fun openTutorSettings() {
        // Passes UNAPPROVED_TUTOR_SETTING so the settings screen loads the unapproved list, and
        // passes false so cash-out does not start.
        TutorSettingActivity.startActivity(this, TutorSettingActivity.UNAPPROVED_TUTOR_SETTING, false)
    }

    private fun openDallaRixForm() {

        // When applying is not allowed, tapping the profile area does nothing.
        if(isApplyAllowed()) {
            Intent(this, SingleFragmentActivity::class.java).apply {
                action = "ACTION_VIEW_TUTOR_APPLY_FORM"
                putExtra(
                        "STRING_ACTION_BAR_TEXT",
                        app.ui3.getString(StringResourceIds.tutor_profile_apply_title)
                )
                startActivity(this)
            }
        }
    }

    private fun isApplyAllowed(): Boolean {

        return when(AppPrefs.getRoleStatusType()) {

            // Every other status, including UNDER_REVIEW, REJECTED and UNKNOWN, blocks the form.
            RoleStatusType.NO_CERT, RoleStatusType.AUDIT_ON_HOLD -> true
            else -> false
        }
    }

  

    private fun handleProfileAction() {

        if(isApplyAllowed()) {
            // An UNDER_REVIEW tutor, for example, goes to the handbook, and a NO_CERT tutor goes
            // to the form.
            openDallaRixForm()
        } else {
            openTutorHandbook()
        }
    }

    private fun openTutorHandbook() {
        NavigationUtils.openBrowserUrlLink(appCxt(), WebLinks.tutorHandbookLink)
    }

    private fun updateProfileUi() {

        // The stored name must be non-null, because the non-null assertion throws otherwise.
        findViewById<TextView>(ViewIds.userName).text = getString(StringResourceIds.common_greet, UserPrefs.name!!)
        findViewById<TextView>(ViewIds.userSchool).text = UserPrefs.schoolName
        findViewById<ImageView>(ViewIds.profile_pic).setAvatar(UserPrefs.avatarUrl)

        // For UNKNOWN the method stops here, so the status views keep whatever text they had
        // before: the layout defaults, or the values from an earlier resume.
        if (AppPrefs.getRoleStatusType() == RoleStatusType.UNKNOWN) return

        // The triple supplies the title, description and button text, which are set together
        // below.
        val (title, description, buttonText) = when (AppPrefs.getRoleStatusType()) {
            RoleStatusType.UNDER_REVIEW -> {
                Triple(
                    first = getString(StringResourceIds.tutor_dashbd_review_title),
                    second = getString(StringResourceIds.tutor_application_submitted_dialog_desc),
                    third = getString(StringResourceIds.tutor_dashbd_review_btn)
                )
            }
            RoleStatusType.REJECTED -> {
                // INVISIBLE keeps the button's space in the layout, and its text is set to empty.
                findViewById<GallaraCommonButton>(ViewIds.profileBtn).visibility = View.INVISIBLE
                Triple(
                    first = getString(StringResourceIds.tutor_profile_status2),
                    second = getString(StringResourceIds.tutor_profile_status2_desc),
                    third = ""
                )
            }
            else -> {
                // This branch covers every status other than UNDER_REVIEW and REJECTED, such as
                // NO_CERT and AUDIT_ON_HOLD.
                Triple(
                    first = getString(StringResourceIds.tutor_dashbd_application_incomplete_title),
                    second = getString(StringResourceIds.tutor_profile_application_incomplete_desc),
                    third = getString(StringResourceIds.tutor_profile_application_incomplete_btn)
                )
            }
        }

        findViewById<TextView>(ViewIds.titleTextView).text = title
        findViewById<TextView>(ViewIds.descTextView).text = description
        findViewById<GallaraCommonButton>(ViewIds.profileBtn).text = buttonText
        // The edit icon follows the same rule as the apply form, so it appears only when tapping
        // it would open the form.
        findViewById<ImageView>(ViewIds.edit_icon).visibleIf(isApplyAllowed())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.unapproved_tutor_activity)
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the status text matches the stored role
        // status after the tutor returns from the form or from settings.
        updateProfileUi()
    }
}
