package billing.errors

/**
 * Raised when consuming a purchase returns an error.
 * @param responseCode The response code received when consuming the purchase.
 * @param debugMessage The debug message received when consuming the purchase.
 * @param products The products that we've tried to consume.
 */
class ConsumePurchaseException(
    responseCode: Int,
    debugMessage: String,
    products: List<String>,
) : Exception(
    "Received an error when consuming purchase.\n" +
            "responseCode=$responseCode\n" +
            "debugMessage=$debugMessage\n" +
            "products=${products.joinToString()}"
)
