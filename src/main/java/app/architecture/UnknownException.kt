/*
 * Shared singleton exception used when a failure's cause is not kept.
 */
package app.architecture

object UnknownException : Exception()
