/*
 * Home item with no data, marked HOME_ASK_BUTTON; its data is always null.
 */
package co.gallara.datamodel.model.home

class HomeAskButton : HomeDataAdapter<Void?>() {
    override val data: Void?
        get() = null

    override val dataType: Int
        get() = HOME_ASK_BUTTON
}
