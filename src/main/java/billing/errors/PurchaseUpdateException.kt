package billing.errors

/**
 * Raised when a purchase update reports an error.
 * @param responseCode The response code received with the purchase update.
 * @param debugMessage The debug message received with the purchase update.
 */
class PurchaseUpdateException(
    responseCode: Int,
    debugMessage: String
) : Exception(
    "Received an error purchase update.\n" +
            "responseCode=$responseCode\n" +
            "debugMessage=$debugMessage"
)
