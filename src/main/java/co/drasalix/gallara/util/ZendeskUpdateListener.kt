/*
 * Receives the result of Zendesk.getUpdatesForDevice; isNew is true when any request has updates.
 */
package co.drasalix.gallara.util

interface ZendeskUpdateListener {
    fun onZendeskUpdated(isNew: Boolean)
}
