/*
 * Gson reads a curriculum's subjects response; subjects is declared non-null, while subjectGroups
 * may be null.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.subject.Subject
import co.gallara.datamodel.model.question.subject.SubjectGroup
import com.google.gson.annotations.SerializedName

data class CurriculumSubjectsData(
    @SerializedName("subject_groups")
    val subjectGroups: List<SubjectGroup>?,
    @SerializedName("subjects")
    val subjects: List<Subject>
)
