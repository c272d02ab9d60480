package app.errors

/**
 * Thrown by a bottom tab bar asked about a tab it does not show.
 */
class UnknownTabException(message: String) : RuntimeException(message)
