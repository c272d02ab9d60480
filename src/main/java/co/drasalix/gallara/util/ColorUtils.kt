/*
 * Lets code in this package refer to App as ColorUtils.
 */
package co.drasalix.gallara.util

typealias ColorUtils = co.drasalix.gallara.application.App
