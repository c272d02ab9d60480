/*
 * Callback that TabBarController calls through onTabClick when a tab is chosen.
 */
package app.home

import co.gallara.datamodel.enumeration.TabItem

interface TabNavigator {

    fun onTabClick(tab: TabItem)

    fun toggleTabAndOpenTab(tab: TabItem)
}
