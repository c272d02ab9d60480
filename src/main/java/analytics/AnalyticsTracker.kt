package analytics

/**
 * Starts the analytics clients that must be set up before the first event (App.onCreate).
 */
object AnalyticsTracker {

    @JvmStatic
    fun init() {
        AmplitudeClient.init()
    }
}
