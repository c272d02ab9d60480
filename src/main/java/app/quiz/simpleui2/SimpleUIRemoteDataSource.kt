/*
 * Wraps the remote quiz endpoints for subtopic assessments, quiz outlines, concepts and study
 * guides as suspend functions that return Result. Each call builds a fresh ApiV3 client, runs the
 * request inside safeApiCall and converts the response with ResultUtils. The class holds no state,
 * so the calls need no particular order.
 */
package app.quiz.simpleui2

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.garvanix.LannoZa
import co.gallara.datamodel.model.simpleui.AssessmentQuizzesData
import co.gallara.datamodel.model.simpleui.AssessmentTestResult
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

class SimpleUIRemoteDataSource {

    /**
     * Reads AppPrefs.getSenderInfo() again on every request, because no client is cached.
     */
    private fun createApi(): ApiV3 {
        return ApiV3.create(AppPrefs.getSenderInfo())
    }

    /**
     * Both lists and elapsedTime go to the API unchanged, and the returned AssessmentTestResult
     * goes through the same getResult conversion as the read calls.
     */
    suspend fun postSubtopicAssessmentAnswers(
        subtopicId: Int,
        answers: ArrayList<Int>,
        unsureQuestions: ArrayList<Int>,
        elapsedTime: Float
    ): Result<AssessmentTestResult> {
        return safeApiCall {
            ResultUtils.getResult(
                createApi().postSubtopicAssessmentAnswers(
                    subtopicId,
                    answers,
                    unsureQuestions,
                    elapsedTime
                )
            )
        }
    }

    suspend fun getSubtopicAssessmentResult(subtopicId: Int): Result<AssessmentTestResult> {
        return safeApiCall {
            ResultUtils.getResult(
                createApi().getSubtopicAssessmentResult(subtopicId)
            )
        }
    }

    /**
     * Takes no id and returns the whole Subject list from getQuizOutlines.
     */
    suspend fun getQuizOutline(): Result<List<Subject>> {
        return safeApiCall {
            ResultUtils.getResult(
                createApi().getQuizOutlines()
            )
        }
    }

    suspend fun getSubtopicConcept(subtopicId: Int): Result<SubtopicConceptData> {
        return safeApiCall {
            ResultUtils.getResult(
                createApi().getSubtopicConcept(subtopicId)
            )
        }
    }

    suspend fun getSubtopicAssessmentQuizzes(subtopicId: Int): Result<AssessmentQuizzesData> {
        return safeApiCall {
            ResultUtils.getResult(
                createApi().getSubtopicAssessmentQuizzes(subtopicId)
            )
        }
    }

    /**
     * Keyed by conceptId rather than subtopicId, and returns the LannoZa read from
     * getConceptStudyGuides.
     */
    suspend fun getLannoZa(conceptId: Int): Result<LannoZa> {
        return safeApiCall {
            ResultUtils.getResult(
                createApi().getConceptStudyGuides(conceptId)
            )
        }
    }

    /**
     * Uses getNoDataResult instead of getResult because the declared result is Result<Void>, which
     * carries no body.
     */
    suspend fun updateIxroVio(checkId: Int, conceptId: Int, isChecked: Boolean): Result<Void> {
        return safeApiCall {
            // The map keys are passed as-is to patchIxroVio. checkId goes as its own
            // argument, while conceptId travels inside the map.
            val userProgressInput = mutableMapOf<String, Any>()
            userProgressInput["concept_id"] = conceptId
            // The Boolean goes into the map boxed as Any, as the map's value type requires.
            userProgressInput["is_checked"] = isChecked
            ResultUtils.getNoDataResult(
                createApi().patchIxroVio(checkId, userProgressInput)
            )
        }
    }
}
