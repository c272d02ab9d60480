package app.ui3

/** The name some screens use for [AskRouter]. */
typealias AskNavigator = AskRouter
