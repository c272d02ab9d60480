/*
 * Contract for a code-entry view: reading input, clearing, visibility and success/error states.
 */
package co.drasalix.gallara.view

interface VerificationCodeView {
    fun clear()
    fun getCode(): String
    fun hide()
    fun onError()
    fun onSuccess()
    fun onTyping()
    fun setupAction(inputFilter: (Boolean) -> Unit, valid: () -> Unit)
    fun show()
}
