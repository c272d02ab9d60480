/*
 * Holds a method's name, type string, Detail list and recurring-support flag; it has no Gson key
 * annotations.
 */
package co.gallara.datamodel.model.transaction.student

data class Method(
    val details: List<Detail>,
    val name: String,
    val supportsRecurring: Boolean,
    val type: String
)
