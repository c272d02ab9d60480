/*
 * Holds compile-time Zoom SDK key, secret and web domain constants.
 */
package co.drasalix.gallara.zoom

class ZoomConstants {

    companion object {
        const val SDK_KEY = "YOUR_ZOOM_SDK_KEY"
        const val SDK_SECRET = "YOUR_ZOOM_SDK_SECRET"
        const val WEB_DOMAIN = "zoom.us"
    }
}
