/*
 * Exposes a compile-time Google API key through a companion object.
 */
package co.drasalix.gallara.zoom

class GoogleConstants {

    companion object {
        const val API_KEY = "YOUR_GOOGLE_API_KEY"
    }
}
