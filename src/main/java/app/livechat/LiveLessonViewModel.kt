/*
 * View model for a live lesson screen that looks up cached lessons within the live topic it was
 * built for, and exposes a one-shot event for material clicks.
 */
package app.livechat

import android.app.Application
import app.architecture.SingleLiveEvent
import app.liveclass.ui.BaseLiveLessonBehaviorViewModel
import app.liveclass.ui.LiveRepository
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.live.LiveLesson

class LiveLessonViewModel(app: Application, private val liveTopicId: Int) : BaseLiveLessonBehaviorViewModel(app) {

    override fun getCachedLiveLesson(lessonId: Int): LiveLesson? {
        return LiveRepository.getInstance().getCachedLiveTopicLesson(liveTopicId, lessonId)
    }

    val materialClickEvent = SingleLiveEvent<Material>()
}
