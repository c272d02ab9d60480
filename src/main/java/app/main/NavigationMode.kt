package app.main

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import co.gallara.datamodel.enumeration.TabItem

/**
 * Describes which tabs are hidden and supplies the activity and tab fragments for [TabNavigator].
 */
abstract class NavigationMode {

    abstract val shouldHideHomeTab: Boolean
    abstract val shouldHideQaTab: Boolean
    /**
     * Unlike the other flags, the ask button defaults to hidden; a mode must override this to show
     * it.
     */
    open val shouldHideAsk: Boolean = true
    abstract val shouldHidePayment: Boolean
    abstract val shouldHideFellowship: Boolean
    abstract val shouldHideMyLearning: Boolean
    abstract val shouldHideRegularClass: Boolean
    abstract val shouldHideCourse: Boolean
    /**
     * The activity whose layout holds the tab buttons and placeholders that TabNavigator looks up.
     */
    abstract val activity: AppCompatActivity

    /**
     * @return Return null if you want to disable the default changing way.
     */
    abstract fun getFragmentByTab(tabItem: TabItem): Fragment?
}
