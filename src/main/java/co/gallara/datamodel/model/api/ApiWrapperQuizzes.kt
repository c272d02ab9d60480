package co.gallara.datamodel.model.api

import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import co.gallara.datamodel.model.quizzes.QuizRecord
import com.google.gson.annotations.SerializedName as c_2

/**
 * quizzesHistory and quizzes are separate lists of different element types; keep them apart.
 */
data class ApiWrapperQuizzes(
    @field:c_2("quizzes")
    val quizzesHistory: List<QuizRecord>,
    @field:c_2("subject_id")
    val subjectId: Int,
    @field:c_2("qzs")
    val quizzes: List<GarvaNixQuiz>,
    @field:c_2("left_in_concept")
    val leftInConcept: Int,
    @field:c_2("left_in_subtopic")
    val leftInSubtopic: Int
)
