/*
 * Contract for opening a tab, or toggling and then opening one, by TabItem.
 */
package co.drasalix.gallara.feature.home

import co.gallara.datamodel.enumeration.TabItem

interface BarNavigator {
    fun openTab(target: TabItem)
    fun toggleTabAndOpenTab(target: TabItem)
}
