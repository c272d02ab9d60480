package app.qualifier

/**
 * String value for qualifier
 */
interface QualifierValue {
    /**
     * qualifier string
     */
    val value: String
}
