package co.drasalix.gallara.util

import co.gallara.datamodel.enumeration.TabItem

/**
 * Implementers receive the tab item that is now showing, so they can tell tabs apart.
 */
interface TabListener {
    /**
     * When the fragment is shown under certain tab
     */
    fun onPageShown(page: TabItem)
}
