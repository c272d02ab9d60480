/*
 * Two-state visibility parsed from layout strings: only exact "normal" enables a section, and
 * every other value yields HIDDEN.
 */
package co.gallara.datamodel.model.home

enum class NormalSectionType {

    NORMAL,
    HIDDEN;

    fun isEnabled(): Boolean {
        return this == NORMAL
    }

    companion object {
        fun fromValue(value: String): NormalSectionType {
            return when (value) {
                "normal" -> NORMAL
                "hidden" -> HIDDEN
                else -> HIDDEN
            }
        }
    }
}
