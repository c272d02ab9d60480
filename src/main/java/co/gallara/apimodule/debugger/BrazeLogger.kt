/*
 * Declares a Logger subclass whose type value is always 3.
 */
package co.gallara.apimodule.debugger

class BrazeLogger(name: String): Logger(name) {
    override val type: Int get() {
        return 3
    }
}
