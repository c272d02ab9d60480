/*
 * Supplies the host activity, the tab-to-fragment lookup and the tab-hiding flags that
 * StudentActivityDelegate reads to build the bottom bar and switch fragments.
 */
package co.drasalix.gallara.feature.explore

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import co.gallara.datamodel.enumeration.TabItem

abstract class StudentActivityMode {
    abstract val activity: AppCompatActivity

    abstract fun getFragmentByTab(item: TabItem): Fragment?

    abstract val shouldHideCourse: Boolean
    abstract val shouldHideQuiz: Boolean
    abstract val shouldHidePayment: Boolean
    abstract val shouldHideHomeTab: Boolean
    abstract val shouldHideQaTab: Boolean
}
