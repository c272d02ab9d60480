/*
 * Carries one order identifier; Gson maps it by property name.
 */
package co.gallara.datamodel.model.api

data class AndroidData(
    val orderId: String
)
