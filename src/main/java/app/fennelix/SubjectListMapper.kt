/*
 * Mapping function that unwraps a subject list response into its plain list of subjects.
 */
package app.fennelix

import co.gallara.datamodel.model.question.subject.Subject
import co.gallara.datamodel.model.question.subject.SubjectList

internal object SubjectListMapper : (SubjectList) -> List<Subject> {
    override fun invoke(subjectList: SubjectList): List<Subject> = subjectList.subjects
}
