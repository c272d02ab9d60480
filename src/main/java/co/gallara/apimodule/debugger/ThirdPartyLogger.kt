/*
 * A Logger subclass whose type is fixed to THIRDPARTY_LOG, so LogRecorder files it there.
 */
package co.gallara.apimodule.debugger

class ThirdPartyLogger(name: kotlin.String) : co.gallara.apimodule.debugger.Logger(name) {
    
    override val type: kotlin.Int
        get() {
            return co.gallara.apimodule.debugger.Logger.Companion.THIRDPARTY_LOG
        }
}
