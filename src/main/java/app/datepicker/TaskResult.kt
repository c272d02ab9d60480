package app.datepicker

/** The name some adapters use for [co.drasalix.gallara.interfaces.BaseSelectedPosition]. */
typealias TaskResult = co.drasalix.gallara.interfaces.BaseSelectedPosition
