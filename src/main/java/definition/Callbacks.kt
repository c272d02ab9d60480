/*
 * Holds an optional onClose function taking a T, null by default.
 */
package definition

data class Callbacks<T : Any?>(
  val onClose: ((T) -> Unit)? = null
)
