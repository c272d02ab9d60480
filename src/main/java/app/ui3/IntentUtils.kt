package app.ui3

/** The name some screens use for the link helpers of [NavigationUtils]. */
typealias IntentUtils = NavigationUtils
