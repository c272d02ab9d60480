/*
 * Identifies which question list a screen shows and round-trips that choice through a Bundle.
 * toBundle writes a type key and, for MonthlyFinished only, its three fields; fromBundle maps the
 * key back to a type. Ongoing and Finished carry nothing but the key.
 */
package app.fennelix

import android.os.Bundle
import co.gallara.datamodel.model.question.QuestionState
import co.gallara.datamodel.model.question.QuestionType

sealed class QuestionListType {

    object Ongoing : QuestionListType()
    object Finished : QuestionListType()
    data class MonthlyFinished(
        val month: String,
        val questionType: QuestionType,
        val questionState: QuestionState
    ) : QuestionListType()

    /**
     * These strings must match the keys that fromBundle matches on.
     */
    private fun getTypeKey(): String = when (this) {
        Ongoing -> "ongoing"
        Finished -> "finished"
        is MonthlyFinished -> "monthly_finished"
    }

    fun toBundle() = Bundle().apply {
        putString("type", getTypeKey())
        if (this@QuestionListType is MonthlyFinished) {
            putString("month", this@QuestionListType.month)
            putParcelable("question_type", this@QuestionListType.questionType)
            // questionState is stored under "is_valid", and fromBundle reads it back from the same
            // key.
            putParcelable("is_valid", this@QuestionListType.questionState)
        }
    }

    companion object {
        fun fromBundle(bundle: Bundle): QuestionListType {
            // A missing or unknown type falls back to Finished. For "monthly_finished", any
            // missing field makes !! throw a NullPointerException.
            return when (bundle.getString("type")) {
                "ongoing" -> Ongoing
                "finished" -> Finished
                "monthly_finished" -> {
                    MonthlyFinished(
                        month = bundle.getString("month")!!,
                        questionType = bundle.getParcelable("question_type")!!,
                        questionState = bundle.getParcelable("is_valid")!!
                    )
                }
                else -> Finished
            }
        }
    }

}
