/*
 * Adds ViewPager helpers for the current page title and paging; hasNext is false without an
 * adapter, and next or prev shift currentItem by one.
 */
package app.ui3

import androidx.viewpager.widget.ViewPager

val ViewPager.currentTitle: CharSequence?
    get() = adapter?.getPageTitle(currentItem)

fun ViewPager.hasNext(): Boolean {
    return adapter?.let { currentItem < it.count - 1 } ?: false
}

fun ViewPager.hasPrev(): Boolean {
    return currentItem > 0
}

fun ViewPager.next() {
    currentItem += 1
}

fun ViewPager.prev() {
    currentItem -= 1
}
