package co.drasalix.gallara.util

/** The name some screens use for the application's resource helpers (getString ...). */
typealias ResourceHelper = co.drasalix.gallara.application.App
