package co.drasalix.gallara.feature.mylearning

import app.content.ContentEmptyUi as ContentEmptyUiModel
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.mylearning.ContinueWatch
import co.gallara.datamodel.model.question.chat.Question

/**
 * Each subtype is one row kind. Function fields count toward data-class equality, so two rows
 * compare equal only if their actions are also equal.
 */
sealed class MyLearningUi {
    /**
     * Tab row.
     */
    data class TabItemsUi(
        val onTabClickAction: (MyLearningTab) -> Unit
    ) : MyLearningUi()

    /**
     * Continue-watching row. The click action receives the tapped item.
     */
    data class ContinueWatchUi(
        val continueWatches: List<ContinueWatch>,
        val continueWatchClickAction: (ContinueWatch) -> Unit
    ) : MyLearningUi()

    /**
     * Live lesson row.
     *
     * @property liveLessonClickAction The action to be called when a live lesson is clicked
     */
    data class MyScheduleUi(
        val liveLessons: List<LiveLesson>,
        val liveLessonClickAction: (LiveLesson) -> Unit
    ) : MyLearningUi()

    /**
     * Live regular class row.
     *
     * @property liveTopicClickAction The action to be called when the live regular class is clicked
     */
    data class MyRegularClassUi(
        val liveTopic: LiveTopic,
        val liveTopicClickAction: (LiveTopic) -> Unit
    ) : MyLearningUi()

    /**
     * Course row.
     *
     * @property courseClickAction The action to be called when the course is clicked
     */
    data class MyCourseUi(
        val course: Course,
        val courseClickAction: (Course) -> Unit
    ) : MyLearningUi()

    /**
     * Recommended live lessons row.
     *
     * @property liveLessonClickAction The action to be called when a live lesson is clicked
     */
    data class RecommendLiveLessonsUi(
        var liveLessons: List<LiveLesson>,
        val liveLessonClickAction: (LiveLesson) -> Unit
    ) : MyLearningUi()

    /**
     * Section header. isShowMore and moreClickAction are separate fields, so a null action is
     * accepted even when isShowMore is true.
     */
    data class TitleSectionUi(
        val name: String,
        val isShowMore: Boolean = false,
        val bigTitle: Boolean = false,
        val moreClickAction: (() -> Unit)? = null
    ) : MyLearningUi()

    data class QuestionData(val question: Question) : MyLearningUi()

    data class UpNextSectionUi(
        val upNextData: UpNextUi,
        val onQuestionInfoClickAction: (Question) -> Unit,
        val upNextDataClickAction: (UpNextUi) -> Unit
    ) : MyLearningUi()

    /**
     * Empty-state row wrapping the shared content empty model.
     */
    data class EmptyUi(val contentEmptyUi: ContentEmptyUiModel) : MyLearningUi()
}
