package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.subject.Subject
import co.gallara.datamodel.model.question.subject.SubjectGroup
import com.google.gson.annotations.SerializedName as c_2

/**
 * subjectGroups may be null; subjects is a required non-null list.
 */
data class CurriculumSubjectsData(
    @c_2("subject_groups")
    val subjectGroups: List<SubjectGroup>?,
    @c_2("subjects")
    val subjects: List<Subject>
)
