/*
 * Callback pair that reports a position when a view attaches to or detaches from the window.
 */
package app.livechat

interface AttachStateListener {
    fun onViewAttachedToWindow(position: Int)
    fun onViewDetachedFromWindow(position: Int)
}
