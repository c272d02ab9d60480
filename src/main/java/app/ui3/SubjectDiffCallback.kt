/*
 * Tells a list diff that two Subject entries are the same item when their ids match, and that
 * their shown contents match when id, description and topics are all equal.
 */
package app.ui3

import co.gallara.datamodel.model.simpleui.Subject

class SubjectDiffCallback(oldList: List<Subject>, newList: List<Subject>)
    : ListDiffCallback<Subject>(oldList, newList) {

    override fun areItemsTheSame(oldItem: Subject?, newItem: Subject?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(oldItem: Subject, newItem: Subject): Boolean {
        return oldItem?.id == newItem?.id
            && oldItem?.description == newItem?.description
            && oldItem?.topics == newItem?.topics
    }
}
