/*
 * Renders the verification block of the edit-profile screen: an optional header plus one phone row
 * and one email row. Each row shows the passed value, falling back to an alternate value. It takes
 * its colour and icon from the verified flags stored in AppPrefs rather than from the arguments.
 * One listener, when given, goes to the header and both rows, and receives the clicked view to
 * tell them apart.
 */
package co.drasalix.gallara.feature.editProfile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config2.AppPrefs
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getString

class EditProfileVerifyListView : LinearLayout {
    constructor(context: Context) : super(context) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_verify_list, this) }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_verify_list, this) }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context?.let { View.inflate(it, LayoutIds.view_edit_profile_verify_list, this) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The phone row is hidden by a UI pref read once here; setData does not check it again.
        findViewById<ConstraintLayout>(ViewIds.textViewChangePhoneBtn).visibleIf(!AppPrefs.UiHidePrefs.hidePhoneVerificationEntry)
    }

    fun setData(onClickListener: OnClickListener? = null, showTitle: Boolean = true, isRequired: Boolean = false,
                mobile: String? = null, mobileAlt: String? = null, email: String? = null, emailAlt: String? = null
    ) {
        findViewById<EditProfileTitleView>(ViewIds.verifyTitleView).visibleIf(showTitle)
        // The header gets no info icon and a fixed title string; isRequired and the listener are
        // passed through.
        findViewById<EditProfileTitleView>(ViewIds.verifyTitleView).setData(getString(StringResourceIds.profile_verification_info), false, isRequired, onClickListener)

        //Mobile Part
        onClickListener?.let { l -> findViewById<ConstraintLayout>(ViewIds.textViewChangePhoneBtn).setOnClickListener(l) }
        // The arrow and the check icon are complementary: the arrow shows only when both numbers
        // are null or empty.
        findViewById<ImageView>(ViewIds.arrowMobile).visibleIf(mobile.isNullOrEmpty() && mobileAlt.isNullOrEmpty())
        findViewById<TextView>(ViewIds.textViewMobileValue).apply {
            // For mobile = "" and mobileAlt = "x" the text is "x"; with both empty the text
            // becomes mobileAlt itself.
            text = if (mobile.isNullOrEmpty()) mobileAlt else mobile
            // The colour follows the stored phone verified flag, so an alternate number is shown
            // green when that flag is true.
            setTextColor(getColor(if (AppPrefs.UserPrefs.isPhoneVerified) ColorRes2.green100 else ColorRes2.yellow100))
        }
        findViewById<ImageView>(ViewIds.imageViewCheck).apply {
            visibleIf(!mobile.isNullOrEmpty() || !mobileAlt.isNullOrEmpty())
            setImageResource(if (AppPrefs.UserPrefs.isPhoneVerified) DrawableIds.ic_verified_160 else DrawableIds.ic_warning_160)
        }

        //EMAIL Part
        onClickListener?.let { l -> findViewById<ConstraintLayout>(ViewIds.textViewChangeEmailBtn).setOnClickListener(l) }
        findViewById<ImageView>(ViewIds.arrowEmail).visibleIf(email.isNullOrEmpty() && emailAlt.isNullOrEmpty())
        // The email lookups use safe calls, so a missing view is skipped here instead of throwing.
        findViewById<TextView>(ViewIds.textViewEmailValue)?.apply {
            text = if (email.isNullOrEmpty()) emailAlt else email
            setTextColor(getColor(if (AppPrefs.UserPrefs.isEmailVerified) ColorRes2.green100 else ColorRes2.yellow100))
        }
        findViewById<ImageView>(ViewIds.imageViewEmailCheck)?.apply {
            visibleIf(!email.isNullOrEmpty() || !emailAlt.isNullOrEmpty())
            setImageResource(if (AppPrefs.UserPrefs.isEmailVerified) DrawableIds.ic_verified_160 else DrawableIds.ic_warning_160)
        }
    }
}
