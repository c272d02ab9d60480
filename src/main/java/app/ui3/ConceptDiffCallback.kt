/*
 * Decides, for a list diff of ConceptItem rows, which old and new rows are the same row and
 * whether their shown content changed. Each public check tries three subtype-specific helpers. Any
 * two Headers are the same row, with equal content when both counts match. Any two Titles are the
 * same row, with equal content when levelTitle matches. ConceptEntry rows match by conceptId, and
 * their content also compares conceptName. Each helper returns false unless both items share its
 * subtype, so rows of different subtypes never match.
 */
package app.ui3

import app.ixrovio.ConceptItem

class ConceptDiffCallback(oldList: List<ConceptItem>, newList: List<ConceptItem>) : ListDiffCallback<ConceptItem>(oldList, newList) {

    /**
     * A null on either side means the rows are not the same item, so none of the helpers sees a
     * null.
     */
    override fun areItemsTheSame(oldItem: ConceptItem?, newItem: ConceptItem?) = oldItem != null && newItem != null && (isSameCountItem(oldItem, newItem) || isSameLevelItem(oldItem, newItem) || isSameConceptItem(oldItem, newItem))

    override fun areContentsTheSame(oldItem: ConceptItem, newItem: ConceptItem) = isSameCountContent(oldItem, newItem) || isSameLevelContent(oldItem, newItem) || isSameConceptContent(oldItem, newItem)

    private fun isSameConceptContent(oldItem: ConceptItem, newItem: ConceptItem): Boolean {
        if (oldItem !is ConceptItem.ConceptEntry) return false
        if (newItem !is ConceptItem.ConceptEntry) return false
        return oldItem.conceptId == newItem.conceptId &&
                oldItem.conceptName == newItem.conceptName
    }

    private fun isSameConceptItem(oldItem: ConceptItem, newItem: ConceptItem): Boolean {
        if (oldItem !is ConceptItem.ConceptEntry) return false
        if (newItem !is ConceptItem.ConceptEntry) return false
        return oldItem.conceptId == newItem.conceptId
    }

    private fun isSameCountContent(oldItem: ConceptItem, newItem: ConceptItem): Boolean {
        if (oldItem !is ConceptItem.Header) return false
        if (newItem !is ConceptItem.Header) return false
        return oldItem.data.conceptCheckedCount == newItem.data.conceptCheckedCount &&
                oldItem.data.conceptCount == newItem.data.conceptCount
    }

    /**
     * There is at most one header row, so any header pairs with any other regardless of its
     * counts.
     */
    private fun isSameCountItem(oldItem: ConceptItem, newItem: ConceptItem): Boolean {
        if (oldItem !is ConceptItem.Header) return false
        if (newItem !is ConceptItem.Header) return false
        return true
    }

    private fun isSameLevelContent(oldItem: ConceptItem, newItem: ConceptItem): Boolean {
        if (oldItem !is ConceptItem.Title) return false
        if (newItem !is ConceptItem.Title) return false
        return oldItem.levelTitle == newItem.levelTitle
    }

    private fun isSameLevelItem(oldItem: ConceptItem, newItem: ConceptItem): Boolean {
        if (oldItem !is ConceptItem.Title) return false
        if (newItem !is ConceptItem.Title) return false
        return true
    }

}
