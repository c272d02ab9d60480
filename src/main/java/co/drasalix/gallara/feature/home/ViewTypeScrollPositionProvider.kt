/*
 * Contract for finding a list scroll position from a view type name.
 */
package co.drasalix.gallara.feature.home

interface ViewTypeScrollPositionProvider {
    fun getPositionByType(type: String): Int
}
