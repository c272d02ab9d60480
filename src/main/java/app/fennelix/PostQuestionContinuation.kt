/*
 * Builds a multipart request for posting a question and sends it through the remote data source.
 * An optional JPEG picture part is made from the post's image URI. Common text fields plus fields
 * for the post's subtype go into a map of request bodies keyed by form field name. Fellowship
 * posts go to the version 3 mentoree endpoint and all other posts to the version 2 student
 * endpoint, both with the stored user id, and the response is wrapped by ResultUtils.getResult.
 */
package app.fennelix

import app.architecture.Result
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.datamodel.model.api.AskQuestionData
import co.gallara.datamodel.model.api.CompetitionQuestionPost
import co.gallara.datamodel.model.api.CourseQuestionPost
import co.gallara.datamodel.model.api.FellowshipQuestionPost
import co.gallara.datamodel.model.api.QuestionPost
import co.gallara.datamodel.model.api.QuizQuestionPost
import co.gallara.datamodel.model.api.TimeBasedQuestionPost
import co.gallara.datamodel.model.question.chat.Question
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal suspend fun QuestionRemoteDataSource.postQuestionParts(questionPost: QuestionPost): Result<AskQuestionData<Question>> {
    val userId = AppPrefs.UserPrefs.id
    // This is taken from the post itself rather than postInfo, because the endpoint chosen at the
    // end depends on the post's subtype.
    val isMentoree = questionPost is FellowshipQuestionPost
    with(questionPost.postInfo) {
        val photo = if (imageUri == null) null else {
            val file = File(imageUri!!.path)
            val fileBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
            // The part is sent under the form field "picture" with the file's own name; a null
            // photo means no picture part is sent.
            MultipartBody.Part.createFormData("picture", file.name, fileBody)
        }
        // Every text field shares this media type, and each value is sent as its string form, so
        // numbers and booleans arrive as text.
        val metadata = "multipart/form-data".toMediaTypeOrNull()
        val requestBody = HashMap<String, RequestBody>().apply {
            put("type", RequestBody.create(metadata, questionPost.type))
            put("subject_id", RequestBody.create(metadata, subjectId.toString()))
            put("description", RequestBody.create(metadata, description))
            // Only a positive tutor id designates a tutor; a null, zero or negative id leaves the
            // field out entirely.
            if (tutorId != null && tutorId!! > 0) {
                put("designate_tutor_id", RequestBody.create(metadata, tutorId.toString()))
            }
            // question_id is sent only when the post refers to an expired question.
            expiredQuestionId?.let {
                put("question_id", RequestBody.create(metadata, it.toString()))
            }
            put("auto_set_public", RequestBody.create(metadata, isAutoPublish.toString()))

            when (questionPost) {
                is QuizQuestionPost -> {
                    // Destructuring is positional and relies on the component order of
                    // QuizQuestionPost, with the first component skipped.
                    val (_, quizId, quizAnswer, topicId, subtopicId) = questionPost
                    put("is_quiz", RequestBody.create(metadata, "true"))
                    put("quiz_id", RequestBody.create(metadata, quizId))
                    put("quiz_answer", RequestBody.create(metadata, quizAnswer.toString()))

                    // topic_id takes precedence, so when both ids are set, only topic_id is sent
                    // and subtopic_id is dropped.
                    if (topicId != null) {
                        put("topic_id", RequestBody.create(metadata, topicId.toString()))
                    } else if (subtopicId != null) {
                        put("subtopic_id", RequestBody.create(metadata, subtopicId.toString()))
                    }
                }
                is TimeBasedQuestionPost -> {
                    put("starts_at", RequestBody.create(metadata, questionPost.startsAt))
                    put("ends_at", RequestBody.create(metadata, questionPost.endsAt))
                }
                is CourseQuestionPost -> {
                    put("course_id", RequestBody.create(metadata, questionPost.courseId.toString()))
                }
                is CompetitionQuestionPost -> {
                    put("answer_options_count", RequestBody.create(metadata, questionPost.competitionOptionCount.toString()))
                    put("competition_answers", RequestBody.create(metadata, questionPost.competitionCorrectAnswersString))
                    put("competition_answers_type", RequestBody.create(metadata, questionPost.competitionDisplayType))
                }
                else -> Unit
            }
        }

        // Both endpoints receive the same photo and field map, and only the API version and call
        // differ.
        return if (isMentoree) {
            ResultUtils.getResult(getApiV3().postMentoreesQuestion(userId, photo, requestBody))
        } else {
            ResultUtils.getResult(getApiV2().postStudentQuestion(userId, photo, requestBody))
        }
    }
}
