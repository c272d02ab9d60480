/*
 * Filters messages against the mutable level threshold, passing only those at or above it to the
 * subclass's log(level, msg); the lambda overload builds its text only when that level is enabled.
 */
package logging

abstract class Logger2(
    var level: LogLevel = LogLevel.INFO
) {

    fun debug(msg: String) = logIfEnabled(LogLevel.DEBUG, msg)
    fun error(msg: String) = logIfEnabled(LogLevel.ERROR, msg)
    fun info(msg: String) = logIfEnabled(LogLevel.INFO, msg)
    fun isAt(lvl: LogLevel) = level <= lvl

    fun log(lvl: LogLevel, msg: () -> String) {
        if (isAt(lvl)) {
            logIfEnabled(lvl, msg.invoke())
        }
    }

    private fun isEnabledFor(lvl: LogLevel) = level <= lvl
    private fun logIfEnabled(lvl: LogLevel, msg: String) {
        if (isEnabledFor(lvl)) log(lvl, msg)
    }
    abstract fun log(level: LogLevel, msg: String)
}
