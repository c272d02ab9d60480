/*
 * Base class for home list items. Each subclass supplies its data and one of the dataType codes
 * below, and may override the display getters. Any display getter a subclass does not override
 * throws NotImplementedError when read. Callers must therefore read only the fields that a given
 * dataType provides.
 */
package co.gallara.datamodel.model.home

abstract class HomeDataAdapter<V> {
    open val title: String?
        get() = throw NotImplementedError("HomeDataAdapter.kt method not implemented")
    open val subtitle: String?
        get() = throw NotImplementedError("HomeDataAdapter.kt method not implemented")
    open val time: String?
        get() = throw NotImplementedError("HomeDataAdapter.kt method not implemented")
    open val viewCount: String?
        get() = throw NotImplementedError("HomeDataAdapter.kt method not implemented")
    open val picUrl: String?
        get() = throw NotImplementedError("HomeDataAdapter.kt method not implemented")
    abstract val data: V
    abstract val dataType: Int
}

const val HOME_ASK_BUTTON = 1
const val HOME_TITLE = 2
const val HOME_SECONDARY_TITLE = 3
const val HOME_ARTICLE = 4
const val HOME_VIDEO_ARTICLE = 5
const val HOME_FEATURE = 6
const val HOME_FEATURE_VIDEO = 7
const val HOME_ACADEMY = 8
const val HOME_QUIZ = 9
const val HOME_RECOMMENDED_TUTOR = 16
const val HOME_COURSE = 17
const val HOME_LESSON_BUTTON = 18
