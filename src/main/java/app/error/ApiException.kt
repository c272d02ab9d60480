/*
 * BaseException subclass carrying only a message, with a fixed serialVersionUID.
 */
package app.error

import app.base.BaseException

class ApiException(errorMessage: String) : BaseException(errorMessage) {
    companion object {
        private const val serialVersionUID = 3858008275644429050L
    }
}
