/*
 * Gives app.ui3's list diff callback a second name in this package.
 */
package co.drasalix.gallara.util

typealias BaseDiffCallback<T> = app.ui3.ListDiffCallback<T>
