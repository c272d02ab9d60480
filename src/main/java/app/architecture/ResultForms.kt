package app.architecture

/** The function form of [succeeded]. */
fun Result<*>.getSucceeded(): Boolean = succeeded
