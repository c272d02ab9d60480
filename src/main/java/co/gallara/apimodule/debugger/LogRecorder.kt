/*
 * Keeps recent Logger objects in memory, grouped by type, in one process-wide instance created on
 * first use. saveLogger adds each logger to the end of its type's list, after dropping the oldest
 * entry once the list has reached the cap for that type. Each list therefore stays in save order,
 * with the oldest at index 0. getNames and getLoggerByTypeAndIndex read the same lists, so a
 * position in the names array is the index to pass back for that logger.
 */
package co.gallara.apimodule.debugger

class LogRecorder private constructor() {
    private val TAG: kotlin.String
    // maximum number of loggers kept per log type
    private val maxLogsByType: kotlin.collections.Map<kotlin.Int, kotlin.Int>
    /**
     * Keyed by the Logger type constant; a key only appears after the first save of that type.
     */
    private val loggersByType: android.util.SparseArray<kotlin.collections.MutableList<co.gallara.apimodule.debugger.Logger>>
    
    companion object {
        
        private var instance: co.gallara.apimodule.debugger.LogRecorder? = null

        @JvmStatic
        fun getInstance(): co.gallara.apimodule.debugger.LogRecorder {
            if (co.gallara.apimodule.debugger.LogRecorder.Companion.instance == null) {
                synchronized(LogRecorder::class.java) {
                    if (co.gallara.apimodule.debugger.LogRecorder.Companion.instance == null) {
                        co.gallara.apimodule.debugger.LogRecorder.Companion.instance = co.gallara.apimodule.debugger.LogRecorder()
                    }
                }
            }
            return co.gallara.apimodule.debugger.LogRecorder.Companion.instance!!
        }
    }
    
    /**
     * Throws for a type with no cap in maxLogsByType; every one of the six Logger type constants
     * has one.
     */
    private fun removeOldLogIfNecessary(type: kotlin.Int, list: kotlin.collections.MutableList<co.gallara.apimodule.debugger.Logger>): kotlin.Unit {
        val maxCapacity: kotlin.Int = maxLogsByType.get(type) ?: throw IllegalArgumentException("Wrong type value: " + type + " has received at LogRecorder.removeOldLogIfNecessary. ")
        // At most one entry is removed per call. With the HTTP cap of 15, a list of 15 drops its
        // oldest entry before the add and stays at 15.
        if (list.size >= maxCapacity) {
            list.removeAt(0)
        }
    }
    
    /**
     * Returns null when nothing of this type was saved or the index is at or past the list size;
     * only the absent-type case writes a debug line.
     */
    fun getLoggerByTypeAndIndex(type: kotlin.Int, index: kotlin.Int): co.gallara.apimodule.debugger.Logger? {
        var result: co.gallara.apimodule.debugger.Logger? = null
        if (loggersByType.indexOfKey(type) >= 0) {
            val list: kotlin.collections.MutableList<co.gallara.apimodule.debugger.Logger>? = loggersByType.get(type)
            if ((list != null && list.size > index)) {
                result = list.get(index)
            }
        } else {
            android.util.Log.d(TAG, "The log your asking for ain't there.")
        }
        return result
    }
    
    /**
     * Names come out in list order, oldest first, and may repeat because saves are not
     * deduplicated; a type never saved gives null and a debug line.
     */
    fun getNames(type: kotlin.Int): kotlin.Array<kotlin.String>? {
        if (loggersByType.indexOfKey(type) >= 0) {
            val loggers: kotlin.collections.MutableList<co.gallara.apimodule.debugger.Logger>? = loggersByType.get(type)
            return loggers!!.map(co.gallara.apimodule.debugger.Logger::name).toTypedArray()
        } else {
            android.util.Log.d(TAG, "There's no log recorded yet.")
        }
        return null
    }
    
    /**
     * The type comes from the logger itself, so the subclass decides which list it joins; with the
     * browser-link cap of 10, the eleventh save removes the first and leaves ten.
     */
    fun saveLogger(logger: co.gallara.apimodule.debugger.Logger): kotlin.Unit {
        val loggerType: kotlin.Int = logger.type
        var list: kotlin.collections.MutableList<co.gallara.apimodule.debugger.Logger>? = loggersByType.get(loggerType)
        if (list == null) {
            list = ArrayList<Logger>()
            loggersByType.put(loggerType, list)
        }
        removeOldLogIfNecessary(loggerType, list)
        list.add(logger)
    }
    
    init {
        TAG = co.gallara.apimodule.debugger.LogRecorder::class.java.getSimpleName()
        // Caps: HTTP 15; GA, Braze and third-party 20 each; browser links and Firebase A/B testing
        // 10 each.
        maxLogsByType = kotlin.collections.mapOf<kotlin.Int, kotlin.Int>(kotlin.Pair(co.gallara.apimodule.debugger.Logger.Companion.HTTP_LOG, 15), kotlin.Pair(co.gallara.apimodule.debugger.Logger.Companion.GA_LOG, 20), kotlin.Pair(co.gallara.apimodule.debugger.Logger.Companion.BRAZE_LOG, 20), kotlin.Pair(co.gallara.apimodule.debugger.Logger.Companion.BROWSER_LINK_LOG, 10), kotlin.Pair(co.gallara.apimodule.debugger.Logger.Companion.FIREBASE_AB_TESTING, 10), kotlin.Pair(co.gallara.apimodule.debugger.Logger.Companion.THIRDPARTY_LOG, 20))
        loggersByType = android.util.SparseArray<kotlin.collections.MutableList<co.gallara.apimodule.debugger.Logger>>()
    }
}
