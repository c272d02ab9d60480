/*
 * Base class for one named debug record. Each subclass fixes the type constant that LogRecorder
 * files it under, and callers add text with record, which toString then returns as one string.
 * Text is joined with no separator, and toString throws until record has been called at least
 * once.
 */
package co.gallara.apimodule.debugger

abstract class Logger(name: kotlin.String) {

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object {

        const val HTTP_LOG: Int = 1
        const val GA_LOG: Int = 2
        const val BRAZE_LOG: Int = 3
        const val BROWSER_LINK_LOG: Int = 4
        const val FIREBASE_AB_TESTING: Int = 5
        const val THIRDPARTY_LOG: Int = 6
    }
    
    @Type
    abstract val type: kotlin.Int
    
    val name: kotlin.String = name
    private var buffer: java.lang.StringBuilder? = null
    
    fun record(message: kotlin.String?): kotlin.Unit {
        if (buffer == null) {
            buffer = java.lang.StringBuilder()
        }
        
        buffer!!.append(message)
    }
    
    override fun toString(): kotlin.String {
        return buffer?.toString() ?: throw IllegalStateException("String Builder has not been initialized. Nothing to dump.")
    }
}
