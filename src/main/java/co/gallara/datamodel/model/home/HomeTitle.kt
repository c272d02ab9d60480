/*
 * Primary heading item; the given word is returned as both its data and its title.
 */
package co.gallara.datamodel.model.home

class HomeTitle(private val word: String) : HomeDataAdapter<String>() {
    override val data: String
        get() = word

    override val title: String
        get() = word

    override val dataType: Int
        get() = HOME_TITLE
}
