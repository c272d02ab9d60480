package app.header

/**
 * A row of the settings list: the header, a section divider or a menu entry.
 */
abstract class SettingItem {

    enum class Type {
        HEADER, DIVIDER, MENU
    }

    enum class SettingAction {
        EDIT_PROFILE, COMPLETE_PROFILE, FAVORITE_TUTOR, BLOCK_TUTOR, NOTIFICATION, CURRENT_PLAN,
        BILLING_HISTORY, REFERRAL, ABOUT, FAQ, CONTACT_US, MY_TOKEN, LOGOUT, BANK_DETAILS,
        CASHOUT_ACCOUNT, TUTOR_HANDBOOK
    }

    abstract fun getType(): Type
}
