/*
 * Lets an implementer enable or disable the ask button.
 */
package co.drasalix.gallara.feature.qa.asking

interface ToggleListener {

    fun onToggleAskButton(enabled: Boolean)

}
