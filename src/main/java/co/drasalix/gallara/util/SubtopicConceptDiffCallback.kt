/*
 * Diff rules for lists of Concept: rows match by id, and a matched row counts as unchanged only
 * when its name, qmsId, bookmark flag, statistics, left count and quiz flag all compare equal.
 */
package co.drasalix.gallara.util

import co.gallara.datamodel.model.simpleui.Concept

class SubtopicConceptDiffCallback(oldList: List<Concept>,
                                  newList: List<Concept>) : BaseDiffCallback<Concept>(oldList, newList) {

    override fun areItemsTheSame(oldItem: Concept?, newItem: Concept?): Boolean {
        // Two null items compare as the same item, since null equals null.
        return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(oldItem: Concept, newItem: Concept): Boolean {
        return (oldItem?.name == newItem?.name
                && oldItem?.qmsId == newItem?.qmsId
                && oldItem?.isBookmark == newItem?.isBookmark
                && oldItem?.statisticsData == newItem?.statisticsData
                && oldItem?.leftCount == newItem?.leftCount
                && oldItem?.isShowQuizzes == newItem?.isShowQuizzes)
    }
}
