package app.architecture

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event2<out T>(private val content: T) {

	/**
	 * Set by the first read of contentIfNotHandled and never reset; peekContent ignores it.
	 */
	private var handled: Boolean = false

	/**
	 * Returns the content and prevents its use again.
	 */
	val contentIfNotHandled: T?
		get() {
			return when (handled) {
				true    -> null
				else    -> {
					handled = true
					content
				}
			}
		}

	/**
	 * Check if the element has been handled or not
	 */
	val hasBeenHandled: Boolean
		get() = handled

	/**
	 * Returns the content, even if it's already been handled.
	 */
	fun peekContent(): T = content

}
