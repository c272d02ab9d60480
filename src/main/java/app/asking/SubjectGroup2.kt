/*
 * Collects subjects under a group id and display name; containsSubject scans them linearly, and
 * isGroup is true only with two or more subjects.
 */
package app.asking

import co.gallara.datamodel.model.question.subject.Subject

class SubjectGroup2(val id: Int, val displayName: String) {

    val subjects = arrayListOf<Subject>()

    fun add(subject: Subject) {
        subjects.add(subject)
    }

    fun containsSubject(id: Int): Boolean {
        for (subject in subjects) {
            if (subject.id == id) {
                return true
            }
        }
        return false
    }

    fun isGroup(): Boolean {
        // Example: one subject gives false, two give true.
        return subjects.size > 1
    }
}
