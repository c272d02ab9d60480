/*
 * A Logger subclass whose type is fixed to FIREBASE_AB_TESTING, so LogRecorder files it there.
 */
package co.gallara.apimodule.debugger

class FirebaseABTestingLogger(name: kotlin.String) : co.gallara.apimodule.debugger.Logger(name) {
    
    override val type: kotlin.Int
        get() {
            return co.gallara.apimodule.debugger.Logger.Companion.FIREBASE_AB_TESTING
        }
}
