package app.header

/**
 * A section divider of the settings list; a null title shows as bare spacing.
 */
class SettingHeader(val title: String?) : SettingItem() {
    override fun getType(): Type = Type.DIVIDER
}
