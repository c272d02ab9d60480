package billing.errors

/**
 * Raised when starting the connection returns an error.
 * @param responseCode The response code received when starting the connection.
 * @param debugMessage The debug message received when starting the connection.
 */
class StartConnectionException(
    responseCode: Int,
    debugMessage: String
) : Exception(
    "Received an error when starting connection.\n" +
            "responseCode=$responseCode\n" +
            "debugMessage=$debugMessage"
)
