package co.drasalix.gallara.feature.garvanix.phase1.common

import co.gallara.datamodel.model.Groupable
import co.gallara.datamodel.model.garvanix.Subtopic

/**
 * One subtopic item displayed by [SubtopicAdapter].
 *
 * Keeps the raw [Subtopic] data model and adds group metadata required by [co.drasalix.gallara.adapter.BaseSectionAdapter].
 */
class SubtopicUiModel(val subtopic: Subtopic) : Groupable {
    /**
     * Groups are keyed by topic name, while getGroupWeight uses the topic id.
     */
    override fun getGroupIdentity(): String = subtopic.topicName.toString()

    override fun getGroupWeight(): Int = subtopic.topicId
}
