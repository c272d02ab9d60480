/*
 * Builds the tab bar once, in init, from MyLearningTab.getTabItems(). Each selection is reported
 * to the onTabClickAction of the most recently bound TabItemsUi.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.inflate
import app.ui3.addOnTabSelectedListener
import co.drasalix.gallara.feature.mylearning.MyLearningUi.TabItemsUi

class MyLearningTabViewHolder(parent: ViewGroup) : BaseViewHolder<TabItemsUi>(parent.inflate(LayoutIds.holder_my_learning_tab)) {
    private lateinit var tabItemsUi: TabItemsUi
    private val tabItems by lazy { MyLearningTab.getTabItems() }

    init {
        with(itemView) {
            val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
            tabItems.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title)) }
            // The callback is registered after the tabs are added, so selecting the first added
            // tab is not reported. bindData must still run before any user selection, or reading
            // the lateinit tabItemsUi throws.
            tabLayout.addOnTabSelectedListener {
                tabItemsUi.onTabClickAction(tabItems[tabLayout.selectedTabPosition])
            }

        }
    }

    override fun bindData(data: TabItemsUi) {
        tabItemsUi = data
    }
}
