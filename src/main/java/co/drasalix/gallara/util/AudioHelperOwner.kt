/*
 * Exposes an AudioHelper from its implementer to code needing one.
 */
package co.drasalix.gallara.util

interface AudioHelperOwner {

	fun geAudioHelper(): AudioHelper

}
