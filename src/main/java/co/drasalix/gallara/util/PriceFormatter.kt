package co.drasalix.gallara.util

/** Formats a price with its currency, as app.ui3.formatPrice does. */
object PriceFormatter {
    @JvmStatic fun formatPrice(currency: String, price: Float) = app.ui3.formatPrice(currency, price)
}
