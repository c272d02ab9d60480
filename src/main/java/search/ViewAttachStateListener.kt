/*
 * Reports when the view at a list position is attached to or detached from the window.
 */
package search

interface ViewAttachStateListener {
    fun onViewAttachedToWindow(position: Int)
    fun onViewDetachedFromWindow(position: Int)
}
