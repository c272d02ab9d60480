/*
 * Compares matching candidates for a list diff: identity by id alone, contents by id plus profile
 * picture URL.
 */
package app.ui3

import co.gallara.datamodel.model.question.chat.MatchingCandidate

class MatchingCandidateDiffCallback(oldList: List<MatchingCandidate>, newList: List<MatchingCandidate>)
    : ListDiffCallback<MatchingCandidate>(oldList, newList) {

    override fun areItemsTheSame(oldItem: MatchingCandidate?, newItem: MatchingCandidate?): Boolean {
        return (oldItem?.id == newItem?.id)
    }

    override fun areContentsTheSame(oldItem: MatchingCandidate, newItem: MatchingCandidate): Boolean {
        // Equal ids but different profilePicUrl means same item, changed contents.
        return (oldItem?.id == newItem?.id && oldItem?.profilePicUrl == newItem?.profilePicUrl)
    }

}
