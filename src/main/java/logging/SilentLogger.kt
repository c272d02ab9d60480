/*
 * Fixed at NONE, and its output method discards every message, so nothing is ever written.
 */
package logging

class SilentLogger: Logger2(LogLevel.NONE) {

    override fun log(level: LogLevel, msg: String) {}

}
