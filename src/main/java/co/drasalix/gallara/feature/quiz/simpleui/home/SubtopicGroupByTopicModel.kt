package co.drasalix.gallara.feature.quiz.simpleui.home

import co.gallara.datamodel.model.garvanix.Subtopic

/**
 * Groups subtopics under a topic name. This uses the garvanix Subtopic, not the simpleui one.
 */
data class SubtopicGroupByTopicModel(val topic: String, val subTopics: List<Subtopic>)
