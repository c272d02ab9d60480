/*
 * Receives adapter positions as rows attach to or leave the window.
 */
package app.course.list

interface ViewAttachListener {
    fun onViewAttachedToWindow(position: Int)
    fun onViewDetachedFromWindow(position: Int)
}
