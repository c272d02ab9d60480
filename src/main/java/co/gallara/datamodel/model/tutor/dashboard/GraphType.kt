/*
 * Maps a graph's type string to VALUE or PERCENTAGE. Any other string, including one in a
 * different case, gives UNDEFINED.
 */
package co.gallara.datamodel.model.tutor.dashboard

enum class GraphType {
    VALUE, PERCENTAGE, UNDEFINED;

    companion object {
        fun fromValue(value: String) = when (value) {
            "value" -> VALUE
            "percentage" -> PERCENTAGE
            else -> UNDEFINED
        }
    }
}
