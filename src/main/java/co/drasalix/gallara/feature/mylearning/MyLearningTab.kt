/*
 * Defines the My Learning tabs, each titled by a string looked up once when the enum initializes.
 */
package co.drasalix.gallara.feature.mylearning

import app.resources.StringResourceIds
import app.ui3.getString

enum class MyLearningTab(val title: String) {
    WatchTabUi(
        getString(StringResourceIds.common_tab_watch)
    ),
    AskTabUi(
        getString(StringResourceIds.common_tab_ask)
    );

    companion object {
        fun getTabItems(): List<MyLearningTab> {
            // Fixed order: Watch, then Ask.
            return listOf(WatchTabUi, AskTabUi)
        }
    }
}
