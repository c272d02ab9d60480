/*
 * JSON shape for curriculum subjects: optional subject groups plus separate lists from
 * "enabled_subjects" and "disabled_subjects"; only the groups may be null.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.question.subject.Subject
import co.gallara.datamodel.model.question.subject.SubjectGroup
import com.google.gson.annotations.SerializedName

data class TotalCurriculumSubjectsData(
        @field:SerializedName("subject_groups") val subjectGroups: List<SubjectGroup>?,
        @field:SerializedName("enabled_subjects") val enableSubjects: List<Subject>,
        @field:SerializedName("disabled_subjects") val disableSubjects: List<Subject>
)
