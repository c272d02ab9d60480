/*
 * Builds the rows of a settings screen and turns taps on them into one-shot UI events. Call
 * setType first, then setupItems, which appends either the full set (type 1) or the support set
 * (type 3) to a single list that settingItems exposes to the UI. Null-argument headers separate
 * the groups of menu rows. Taps go through onItemClick, which maps each action to its own
 * payload-less event. The logout action also calls the launch repository before its event fires.
 */
package app.account.viewmodel

import android.app.Application
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.header.SettingHeader
import app.header.SettingItem
import app.header.SettingMenuItem
import app.onboarding.signin.AppLaunchRepository
import app.resources.AppResources
import app.ui3.appCxt

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Used only for the debug log written when setupItems meets an unknown type.
     */
    private val tag = SettingsViewModel::class.java.simpleName
    /**
     * settingItems returns this same instance, so a UI holding the reference sees rows appended
     * later.
     */
    private val _settingItems = mutableListOf<SettingItem>()

    /**
     * the setting items to show on UI
     * note: don't update the reference manually, use [addItem] to update its contents
     * */
    val settingItems: MutableList<SettingItem>
        get() = _settingItems

    // 1: full items, 3: support items
    private var type: Int = 1

    /**
     * Each event carries no payload and is fired with call() from onItemClick or logout.
     */
    val showRequestEvent = SingleLiveEvent<Void>()
    val helpCenterEvent = SingleLiveEvent<Void>()
    val openNotificationPageEvent = SingleLiveEvent<Void>()
    val openBankInfoPageEvent = SingleLiveEvent<Void>()
    val clickCashOutEvent = SingleLiveEvent<Void>()
    val openAboutUsPageEvent = SingleLiveEvent<Void>()
    val openTutorHandBookWebPageEvent = SingleLiveEvent<Void>()
    val logoutEvent = SingleLiveEvent<Void>()

    /**
     * Rows are shown in the order they are appended here, so the order of calls in the build
     * methods is the display order.
     */
    private fun addItem(item: SettingItem) {
        _settingItems.add(item)
    }

    /**
     * Groups are: notification plus optional bank and cash-out rows, then about, help, contact and
     * handbook, then logout, each followed by a null header.
     */
    private fun buildFullItems() {
        // header
        addItem(SettingHeader(null))

        // body
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.notification_title),
                AppResources.DrawableIds.ic_notification_setting_240,
                SettingItem.SettingAction.NOTIFICATION
            )
        )

        // The hide flags are read once per build, so a later change shows only after the list is
        // rebuilt.
        val uiHidePrefs = AppPrefs.UiHidePrefs
        // The bank-details row is added only when the hideBankDetail preference is false.
        if (!uiHidePrefs.hideBankDetail) {
            addItem(
                SettingMenuItem(
                    menuTitle(AppResources.StringResourceIds.tutor_view_bank_details),
                    AppResources.DrawableIds.ic_bank_240,
                    SettingItem.SettingAction.BANK_DETAILS
                )
            )
        }
        // The cash-out row is added only when the hideCashOut preference is false.
        if (!uiHidePrefs.hideCashOut) {
            addItem(
                SettingMenuItem(
                    menuTitle(AppResources.StringResourceIds.tutor_cash_out),
                    AppResources.DrawableIds.ic_cashout_240,
                    SettingItem.SettingAction.CASHOUT_ACCOUNT
                )
            )
        }

        addItem(SettingHeader(null))
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.new_settings_about),
                AppResources.DrawableIds.ic_about_240,
                SettingItem.SettingAction.ABOUT
            )
        )
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.common_get_help),
                AppResources.DrawableIds.ic_help_240,
                SettingItem.SettingAction.FAQ
            )
        )
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.new_settings_contact),
                AppResources.DrawableIds.ic_contact_240,
                SettingItem.SettingAction.CONTACT_US
            )
        )
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.settings_tutor_tutorhandbook),
                AppResources.DrawableIds.ic_handbook_240,
                SettingItem.SettingAction.TUTOR_HANDBOOK
            )
        )
        addItem(SettingHeader(null))
        // Only the logout row passes a fourth argument, the red100 color resource.
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.menu_logout),
                AppResources.DrawableIds.ic_logout_240,
                SettingItem.SettingAction.LOGOUT,
                AppResources.ColorRes2.red100
            )
        )
        addItem(SettingHeader(null))
    }

    /**
     * Same as the full set without the notification, bank-details and cash-out rows.
     */
    private fun buildSupportItems() {
        // header
        addItem(SettingHeader(null))

        // body
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.new_settings_about),
                AppResources.DrawableIds.ic_about_240,
                SettingItem.SettingAction.ABOUT
            )
        )
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.common_get_help),
                AppResources.DrawableIds.ic_help_240,
                SettingItem.SettingAction.FAQ
            )
        )
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.new_settings_contact),
                AppResources.DrawableIds.ic_contact_240,
                SettingItem.SettingAction.CONTACT_US
            )
        )
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.settings_tutor_tutorhandbook),
                AppResources.DrawableIds.ic_handbook_240,
                SettingItem.SettingAction.TUTOR_HANDBOOK
            )
        )

        addItem(SettingHeader(null))
        addItem(
            SettingMenuItem(
                menuTitle(AppResources.StringResourceIds.menu_logout),
                AppResources.DrawableIds.ic_logout_240,
                SettingItem.SettingAction.LOGOUT,
                AppResources.ColorRes2.red100
            )
        )
        addItem(SettingHeader(null))
    }

    /**
     * Titles are resolved through the app context when the rows are built, so they keep the
     * strings current at that moment.
     */
    private fun menuTitle(@StringRes id: Int) = appCxt().getString(id)

    fun logout() {
        // The repository logout is called first, then logoutEvent fires once that call returns.
        AppLaunchRepository.getInstance().logout()

        logoutEvent.call()
    }

    fun onItemClick(action: SettingItem.SettingAction) {
        // Any action not listed falls to the empty else branch and does nothing.
        when (action) {
            SettingItem.SettingAction.NOTIFICATION -> openNotificationPageEvent.call()
            SettingItem.SettingAction.BANK_DETAILS -> openBankInfoPageEvent.call()
            SettingItem.SettingAction.CASHOUT_ACCOUNT -> clickCashOutEvent.call()
            SettingItem.SettingAction.ABOUT -> openAboutUsPageEvent.call()
            SettingItem.SettingAction.FAQ -> helpCenterEvent.call()
            SettingItem.SettingAction.CONTACT_US -> showRequestEvent.call()
            SettingItem.SettingAction.TUTOR_HANDBOOK -> openTutorHandBookWebPageEvent.call()
            SettingItem.SettingAction.LOGOUT -> logout()
            else -> {}
        }
    }

    /**
     * Only stores the value. Nothing is rebuilt until setupItems is called.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun setupItems() {
        // For example, setType(3) then setupItems() yields header, about, help, contact, handbook,
        // header, logout, header. Calling setupItems again appends a second copy, since the list
        // is never cleared.
        when (type) {
            1 -> buildFullItems()
            3 -> buildSupportItems()
            else -> Log.d(tag, "setupItems failed, there's no matching setting type.")
        }
    }
}
