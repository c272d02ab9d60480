/*
 * Pairs a live lesson with a changeable selected flag for the UI.
 */
package app.livechat

import co.gallara.datamodel.model.live.LiveLesson

data class LiveLessonUiData(
    val liveLesson: LiveLesson,
    var isSelected: Boolean
)
