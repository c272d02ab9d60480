/*
 * Declaration order sets severity for level comparisons, with NONE ranked above ERROR.
 */
package logging

enum class LogLevel { DEBUG, INFO, ERROR, NONE }
