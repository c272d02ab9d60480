/*
 * Exception that carries an optional error code beside its optional message.
 */
package app.architecture

class ApiException(val errorCode: String?, message: String?) : Exception(message)
