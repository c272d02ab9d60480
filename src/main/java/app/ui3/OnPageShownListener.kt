/*
 * Gives TabListener a second name; both names refer to one type.
 */
package app.ui3

typealias OnPageShownListener = co.drasalix.gallara.util.TabListener
