/*
 * Two callbacks carrying a list position; StorePageFragment uses them to move the selected tab.
 */
package app.plan.ui

interface ViewAttachListener {
    fun onViewAttachedToWindow(position: Int)
    fun onViewDetachedFromWindow(position: Int)
}
