/*
 * Sealed set of row kinds for live class lists, each wrapping only the data its row needs, so a
 * when over LiveListUi can cover every case.
 */
package app.liveclass.ui

import androidx.annotation.ColorRes
import app.resources.ColorRes2
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic

sealed class LiveListUi {

    data class LiveSectionUi(
        val title: String,
        @ColorRes val textColor: Int = ColorRes2.text100
    ) : LiveListUi()

    data class LiveLessonUi(
        val liveLesson: LiveLesson
    ) : LiveListUi()

    /**
     * clickableText and clickAction default to null for plain text; because clickAction is a
     * lambda, equality needs the same function object.
     */
    data class HeaderDescriptionUi(
        val description: String,
        val clickableText: String? = null,
        val clickAction: (() -> Unit)? = null
    ) : LiveListUi()

    data class HomeLiveClassUi(
        val liveClass: LiveTopic
    ) : LiveListUi()

    data class SubscribedLiveClassUi(
        val liveClass: LiveTopic
    ) : LiveListUi()

    data class FreeWatchBannerUi(
        val closeAction: () -> Unit
    ) : LiveListUi()
}
