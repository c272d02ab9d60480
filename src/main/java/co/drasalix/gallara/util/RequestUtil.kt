package co.drasalix.gallara.util

/** The name some screens use for the support requests of [Zendesk]. */
typealias RequestUtil = Zendesk
