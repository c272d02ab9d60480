/*
 * Holds the logging tag and the payment method types this component handles.
 */
package app.dalvavik

import app.log.Logging

object BcmcConstants {

    val TAG = Logging.getTag()

    val PAYMENT_METHOD_TYPES = arrayOf("bcmc")
}
