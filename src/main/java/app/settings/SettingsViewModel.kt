/*
 * Builds the settings screen's rows once, when the view model is created, and turns row taps into
 * navigation events. The rows are an optional profile header, section headers and menu entries,
 * chosen from the stored role and several hide flags. Each action has a private event with a
 * public getter; the screen observes those getters and reports taps through onItemClick. Role and
 * flags are read only during init, so a later change to them shows up only in a new instance.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.config2.AppPrefs.UiHidePrefs
import app.header.HeaderItem
import app.header.SettingHeader
import app.header.SettingItem
import app.header.SettingMenuItem
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui3.getString
import co.gallara.datamodel.enumeration.Role.STUDENT
import java.util.ArrayList

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each private event below is paired with a getter that returns the same object, so observers
     * can only observe it while only this class calls it.
     */
    private val editProfileEvent = SingleLiveEvent<Void>()
    val openEditProfilePageEvent: SingleLiveEvent<Void>
        get() = editProfileEvent

    private val completeProfileEvent = SingleLiveEvent<Void>()
    val openCompleteProfilePageEvent: SingleLiveEvent<Void>
        get() = completeProfileEvent

    private val favTutorEvent = SingleLiveEvent<Void>()
    val openFavTutorPageEvent: SingleLiveEvent<Void>
        get() = favTutorEvent

    private val calvoDexEvent = SingleLiveEvent<Void>()
    val openCalvoDexPageEvent: SingleLiveEvent<Void>
        get() = calvoDexEvent

    private val notificationEvent = SingleLiveEvent<Void>()
    val openNotificationPageEvent: SingleLiveEvent<Void>
        get() = notificationEvent

    private val currentPlanEvent = SingleLiveEvent<Void>()
    val openCurrentPlanPageEvent: SingleLiveEvent<Void>
        get() = currentPlanEvent

    private val billingHistoryEvent = SingleLiveEvent<Void>()
    val openBillingHistoryPageEvent: SingleLiveEvent<Void>
        get() = billingHistoryEvent

    private val referralEvent = SingleLiveEvent<Void>()
    val openReferralPageEvent: SingleLiveEvent<Void>
        get() = referralEvent

    private val aboutEvent = SingleLiveEvent<Void>()
    val openAboutPageEvent: SingleLiveEvent<Void>
        get() = aboutEvent

    private val helpCenterEvent = SingleLiveEvent<Void>()
    val openHelpCenterEvent: SingleLiveEvent<Void>
        get() = helpCenterEvent

    private val requestEvent = SingleLiveEvent<Void>()
    val openRequestEvent: SingleLiveEvent<Void>
        get() = requestEvent

    private val myTokenEvent = SingleLiveEvent<Void>()
    val openMyTokenEvent: SingleLiveEvent<Void>
        get() = myTokenEvent

    private val logoutClickEvent = SingleLiveEvent<Void>()
    val logoutEvent: SingleLiveEvent<Void>
        get() = logoutClickEvent

    /**
     * Starts empty and is replaced by a whole new list at the end of loadSettingItems; it is never
     * changed in place here.
     */
    var settingItems: List<SettingItem> = ArrayList()

    init {
        // Runs during construction, so settingItems is filled before any caller can read it.
        loadSettingItems()
    }

    private fun loadSettingItems() {
        // The role is read once and used for the profile row and for every section title below.
        val role = AppPrefs.role
        val settingItems = ArrayList<SettingItem>()

        // Only students get the profile header row, and it is always first. For example, a student
        // with no hide flags set gets 17 rows, while a non-student with all three hide flags set
        // gets 12.
        if (role == STUDENT) {
            settingItems.add(HeaderItem())
        }
        // Non-students still get a header row, but with a null title.
        settingItems.add(
            SettingHeader(
                if (role == STUDENT) getString(StringResourceIds.setting_tutor)
                else null
            )
        )
        settingItems.add(
            SettingMenuItem(
                getString(StringResourceIds.new_settings_favorite_list),
                DrawableIds.ic_fav_normal_240,
                SettingItem.SettingAction.FAVORITE_TUTOR
            )
        )
        settingItems.add(
            SettingMenuItem(
                getString(StringResourceIds.blacklist_title),
                DrawableIds.ic_block_normal_240,
                SettingItem.SettingAction.BLOCK_TUTOR
            )
        )
        settingItems.add(
            SettingHeader(
                if (role == STUDENT) getString(StringResourceIds.menu_section1)
                else null
            )
        )
        settingItems.add(
            SettingMenuItem(
                getString(StringResourceIds.menu_balance_title),
                DrawableIds.ic_token,
                SettingItem.SettingAction.MY_TOKEN
            )
        )
        // The billing row is left out when the payment UI is hidden.
        if (!UiHidePrefs.hidePayment) {
            settingItems.add(
                SettingMenuItem(
                    getString(StringResourceIds.menu_purchase_history),
                    DrawableIds.ic_billing_240,
                    SettingItem.SettingAction.BILLING_HISTORY
                )
            )
        }
        if (!UiHidePrefs.hideReferral) {
            settingItems.add(
                SettingMenuItem(
                    getString(StringResourceIds.menu_referral),
                    DrawableIds.ic_gift_240,
                    SettingItem.SettingAction.REFERRAL
                )
            )
        }

        // The section header and the notification row are added or skipped together, so hiding
        // notifications never leaves an empty section header.
        if (!AppPrefs.isHideNotificationSetting) {
            settingItems.add(
                SettingHeader(
                    if (role == STUDENT) getString(StringResourceIds.menu_section2)
                    else null
                )
            )
            settingItems.add(
                SettingMenuItem(
                    getString(StringResourceIds.notification_title),
                    DrawableIds.ic_inbox_grey,
                    SettingItem.SettingAction.NOTIFICATION
                )
            )
        }

        settingItems.add(
            SettingHeader(
                if (role == STUDENT) getString(StringResourceIds.menu_section3)
                else null
            )
        )

        settingItems.add(
            SettingMenuItem(
                getString(StringResourceIds.new_settings_about),
                DrawableIds.ic_about_240,
                SettingItem.SettingAction.ABOUT
            )
        )
        settingItems.add(
            SettingMenuItem(
                getString(StringResourceIds.common_get_help),
                DrawableIds.ic_help_240,
                SettingItem.SettingAction.FAQ
            )
        )
        settingItems.add(
            SettingMenuItem(
                getString(StringResourceIds.new_settings_contact),
                DrawableIds.ic_contact_240,
                SettingItem.SettingAction.CONTACT_US
            )
        )

        // An untitled header separates the help section from logout.
        settingItems.add(SettingHeader(null))

        // Logout is the only row given a fourth argument, a red colour resource.
        settingItems.add(
            SettingMenuItem(
                getString(StringResourceIds.menu_logout),
                DrawableIds.ic_logout_240,
                SettingItem.SettingAction.LOGOUT,
                ColorRes2.red100
            )
        )

        // A trailing untitled header always closes the list, after logout.
        settingItems.add(SettingHeader(null))

        // Publishes the finished list in one assignment, replacing the initial empty list.
        this.settingItems = settingItems
    }

    /**
     * Maps a tapped row's action to its event by calling call() on it. BLOCK_TUTOR goes to
     * calvoDexEvent. EDIT_PROFILE, COMPLETE_PROFILE and CURRENT_PLAN have events here, but
     * loadSettingItems builds no rows with those actions. Any action not listed falls into the
     * empty else branch and is ignored.
     */
    fun onItemClick(action: SettingItem.SettingAction) {
        when (action) {
            SettingItem.SettingAction.EDIT_PROFILE -> editProfileEvent.call()
            SettingItem.SettingAction.COMPLETE_PROFILE -> completeProfileEvent.call()
            SettingItem.SettingAction.FAVORITE_TUTOR -> favTutorEvent.call()
            SettingItem.SettingAction.BLOCK_TUTOR -> calvoDexEvent.call()
            SettingItem.SettingAction.NOTIFICATION -> notificationEvent.call()
            SettingItem.SettingAction.CURRENT_PLAN -> currentPlanEvent.call()
            SettingItem.SettingAction.BILLING_HISTORY -> billingHistoryEvent.call()
            SettingItem.SettingAction.REFERRAL -> referralEvent.call()
            SettingItem.SettingAction.ABOUT -> aboutEvent.call()
            SettingItem.SettingAction.FAQ -> helpCenterEvent.call()
            SettingItem.SettingAction.CONTACT_US -> requestEvent.call()
            SettingItem.SettingAction.MY_TOKEN -> myTokenEvent.call()
            SettingItem.SettingAction.LOGOUT -> logoutClickEvent.call()
            else -> {}
        }
    }
}
