/*
 * Prints messages at or above the configured level, sending ERROR and higher to standard error and
 * the rest to standard output.
 */
package logging

class ConsoleLogger(level: LogLevel = LogLevel.INFO) : Logger2(level) {

    override fun log(level: LogLevel, msg: String) {
        if (this.level <= level) {
            val stream = if (level >= LogLevel.ERROR) System.err else System.out
            stream.println("[${level}] [Koin] $msg")
        }
    }
}
