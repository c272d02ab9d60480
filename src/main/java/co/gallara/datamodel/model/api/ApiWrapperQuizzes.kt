/*
 * Gson-mapped quiz payload: past quiz records, the subject id, GarvaNix quizzes, and the counts
 * left in concept and subtopic.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import com.google.gson.annotations.SerializedName

data class ApiWrapperQuizzes(
    @field:SerializedName("quizzes")
    val quizzesHistory: List<QuizRecord>,
    @field:SerializedName("subject_id")
    val subjectId: Int,
    @field:SerializedName("qzs")
    val quizzes: List<GarvaNixQuiz>,
    @field:SerializedName("left_in_concept")
    val leftInConcept: Int,
    @field:SerializedName("left_in_subtopic")
    val leftInSubtopic: Int
)
