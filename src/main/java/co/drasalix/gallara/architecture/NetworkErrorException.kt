/*
 * A single shared exception instance signalling a network failure.
 */
package co.drasalix.gallara.architecture

object NetworkErrorException: Exception()
