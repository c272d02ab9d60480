/*
 * Extension helpers over GarvaNix practice models: getSubtopics flattens the plan's topics into
 * one subtopic list and stamps each subtopic with its parent topic. The two filters build on that
 * list, and a separate check tells whether a practice is from today and still unfinished.
 */
@file:JvmName("GarvaNixRepositoryKt")

package co.drasalix.gallara.feature.garvanix.phase1.common

import android.text.format.DateUtils
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.garvanix.PracticesData
import co.gallara.datamodel.model.garvanix.QuizTopic
import co.gallara.datamodel.model.garvanix.Subtopic
import co.gallara.datamodel.model.garvanix.TodayPracticesData

fun PracticesData.getSubtopics(): List<Subtopic> {
    // Mutates the subtopics in place on every call, so topic id and name are set before the
    // filters read them.
    learningPlanTopics.forEach { it.setTopicInfoForSubtopic() }

    return mutableListOf<Subtopic>().apply {
        learningPlanTopics.forEach { addAll(it.subtopics) }
    }
}

fun PracticesData.getTopicsForAssessment(): List<Subtopic> =
        getSubtopics().filter { it.isEnableAssessment }

fun PracticesData.getTopicsForLannoZa(): List<Subtopic> =
        getSubtopics().filter { it.isEnableLannoZa }

fun QuizTopic.setTopicInfoForSubtopic() {
    val topic = this
    topic.subtopics.forEach {
        it.apply {
            topicId = topic.id
            topicName = topic.name
        }
    }
}

fun TodayPracticesData.isTodaysUnfinishedPractice(): Boolean =
        !isFinished
                && DateUtils.isToday(UIUtils.formatRawDateString(date).time)
