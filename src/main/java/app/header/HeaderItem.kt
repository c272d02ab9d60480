/*
 * Marks a setting item as a header row by returning Type.HEADER.
 */
package app.header

class HeaderItem : SettingItem() {
    override fun getType(): Type = Type.HEADER
}
