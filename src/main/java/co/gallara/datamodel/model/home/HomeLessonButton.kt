/*
 * Home item with no data, marked HOME_LESSON_BUTTON; data always returns null.
 */
package co.gallara.datamodel.model.home

class HomeLessonButton : HomeDataAdapter<Void?>() {
    override val data: Void?
        get() = null

    override val dataType: Int
        get() = HOME_LESSON_BUTTON
}
