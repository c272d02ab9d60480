package co.drasalix.gallara.architecture

/**
 * Error reported by the server.
 * @param errorCode The errorCode provided by the server response.
 * @param msg The error message.
 */
class ServerErrorException(val errorCode: String?, msg: String?)
    : Exception(msg)
