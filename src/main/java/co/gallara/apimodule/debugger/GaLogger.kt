/*
 * A Logger subclass whose type is fixed to GA_LOG, so LogRecorder files it there.
 */
package co.gallara.apimodule.debugger

class GaLogger(name: kotlin.String) : co.gallara.apimodule.debugger.Logger(name) {
    
    override val type: kotlin.Int
        get() {
            return co.gallara.apimodule.debugger.Logger.Companion.GA_LOG
        }
}
