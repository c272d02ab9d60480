/*
 * Callback both adapters invoke when a row's text is tapped.
 */
package app.lanrito

interface UrlClickListener {
    fun onWebLinkClick(url: String, title: String)
}
