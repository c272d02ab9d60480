package co.drasalix.gallara.tracking

/**
 * Singleton class to store data from backend that we need for tracking events
 */
class AnalyticsParams private constructor() {

    // Section : Subtopic
    var subtopicId = 0
    var subtopicName = ""
    // Section : Evaluation center
    var ecCurriculumId = 0
    /**
     * Stay 0 or empty until something assigns them.
     */
    var ecCurriculumName = ""
    var ecSubjectId = 0
    var ecSubjectName = ""

    companion object {
        @Volatile
        private var sInstance: AnalyticsParams? = null

        /** The shared instance, in the property form Kotlin callers use. */
        val instance: AnalyticsParams
            @JvmName("instanceValue") get() = getInstance()

        // Lazily creates the shared instance with double-checked locking
        @JvmStatic
        fun getInstance(): AnalyticsParams {
            return sInstance ?: synchronized(AnalyticsParams::class.java) {
                // Checked again under the lock so a thread that waited never builds a second
                // instance.
                sInstance ?: AnalyticsParams().also { sInstance = it }
            }
        }
    }
}
