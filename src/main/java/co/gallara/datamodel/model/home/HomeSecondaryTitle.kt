/*
 * Secondary heading item; the same word serves as both its data and its title.
 */
package co.gallara.datamodel.model.home

class HomeSecondaryTitle(private val word: String) : HomeDataAdapter<String>() {
    override val data: String
        get() = word

    override val title: String
        get() = word

    override val dataType: Int
        get() = HOME_SECONDARY_TITLE
}
