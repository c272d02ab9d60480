/*
 * Describes one named field with its type and whether it is optional.
 */
package co.gallara.datamodel.model.transaction.student

data class Detail(
        val key: String,
        val optional: Boolean,
        val type: String
)
