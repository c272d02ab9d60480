/*
 * Callback that tells a listener whether the ask button is enabled.
 */
package app.asking

interface ToggleAskButtonListener {

    fun onToggleAskButton(isEnabled: Boolean)
}
