package app.qualifier

/**
 * String data type for qualifier
 */
data class StringQualifier(override val value: String) : QualifierValue {

    /**
     * Returns the raw value, so string templates insert the qualifier string itself.
     */
    override fun toString(): String = value
}
