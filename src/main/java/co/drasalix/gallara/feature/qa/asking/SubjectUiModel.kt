/*
 * Groups subjects under one id and display name; isGroup is true only when more than one subject
 * has been added.
 */
package co.drasalix.gallara.feature.qa.asking

import co.gallara.datamodel.model.question.subject.Subject

class SubjectUiModel(
    val id: Int,
    val displayName: String
) {
    val subjects: ArrayList<Subject> = ArrayList()

    fun add(subject: Subject) {
        subjects.add(subject)
    }

    fun isGroup(): Boolean {
        return subjects.size > 1
    }

    fun containsSubject(id: Int): Boolean {
        return subjects.any {
            it.id == id
        }
    }
}
