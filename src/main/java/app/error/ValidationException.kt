/*
 * BaseException subclass carrying only a message, with a fixed serialVersionUID.
 */
package app.error

import app.base.BaseException

class ValidationException(errorMessage: String) : BaseException(errorMessage) {
    companion object {
        private const val serialVersionUID = 7142998120028361912L
    }
}
