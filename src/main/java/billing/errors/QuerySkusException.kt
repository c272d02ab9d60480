package billing.errors

/**
 * Raised when querying skus returns an error.
 * @param responseCode The response code received when querying skus.
 * @param debugMessage The debug message received when querying skus.
 */
class QuerySkusException(responseCode: Int, debugMessage: String) : Exception(
    "Received an error when querying skus.\n" +
            "responseCode=$responseCode\n" +
            "debugMessage=$debugMessage"
)
