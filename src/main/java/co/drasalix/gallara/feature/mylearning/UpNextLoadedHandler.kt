/*
 * Turns a loaded up-next item into the dashboard's header section and wires its two click
 * callbacks to view model events. The kind of item decides both the UI wrapper and which event a
 * click posts.
 */
package co.drasalix.gallara.feature.mylearning

import analytics.TrackerFactory
import resources.R
import co.gallara.datamodel.model.mylearning.MyLearningUpNext

internal class UpNextLoadedHandler(val viewModel: MyLearningDashboardViewModel) : Function1<MyLearningUpNext, Unit> {
    override fun invoke(upNext: MyLearningUpNext) {
        // Takes the first present of ongoing session, live lesson, then course lesson. If all are
        // null it returns without touching headerUi, so the previous header stays.
        val transformed =
            upNext.ongoingSession?.let { UpNextUi.OngoingSessionUi(it) } ?: upNext.liveLesson?.let { UpNextUi.LiveLessonUi(it) }
                ?: upNext.courseLesson?.let { UpNextUi.CourseLessonUi(it) }
            ?: return

        viewModel.headerUi = MyLearningUi.UpNextSectionUi(transformed,
            { viewModel.onQuestionInfoClickEvent.value = it },
            {
                when (it) {
                    is UpNextUi.OngoingSessionUi -> viewModel.ongoingSessionClickEvent.value = it.ongoingSession
                    is UpNextUi.LiveLessonUi -> viewModel.liveLessonClickEvent.value = it.liveLesson
                    is UpNextUi.CourseLessonUi -> {
                        // A course lesson without a courseId posts no event, but the click is
                        // still tracked below.
                        it.courseLesson.courseId?.let { courseId ->
                            viewModel.courseLessonClickEvent.value = courseId to it.courseLesson.id
                        }
                    }
                }

                // Tracked after every jump-back click, whatever kind of item was clicked.
                TrackerFactory.track(MyLearningTrackers.getMyLearningTracker(R.string.action_my_learning_jump_back_click))
            })
    }
}
