/*
 * Holds one shared Details value in the companion's data field, describing how the asking flow was
 * entered: an action code from ACTION plus any curriculum, subject, tutor, quiz image info,
 * question, course and teaching method. Callers pick a createInstance overload, which replaces the
 * stored value, then read it through getInstance and clear it with destroyInstance.
 * onSaveInstanceState writes the action, teaching method and the ids, names and quiz fields of the
 * parts that are present into a Bundle. recoverFromSavedInstanceState rebuilds a new Details from
 * those same keys, so question and course never come back.
 */
package co.drasalix.gallara.feature.qa.asking

import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.annotation.IntDef

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.Subject

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * For QA asking
 */
class Details(
    @ACTION val action: Int = WITH_NONE,
    val curriculum: Curriculum? = null,
    val subject: Subject? = null,
    val tutor: AlteRel? = null,
    val quizAsking: QuizAsking? = null,
    val question: Question? = null,
    val course: Course? = null,
    val teachingMethod: String = "qa"
) {

    companion object {

        /**
         * Bundle keys shared by onSaveInstanceState and recoverFromSavedInstanceState; both sides
         * must use the same key for a value to survive the round trip.
         */
        private const val ASK_ACTION = "ASK_ACTION"
        private const val CURRICULUM_ID = "CURRICULUM_ID"
        private const val CURRICULUM_NAME = "CURRICULUM_NAME"
        private const val SUBJECT_ID = "SUBJECT_ID"
        private const val SUBJECT_NAME = "SUBJECT_NAME"
        private const val TUTOR_ID = "TUTOR_ID"
        private const val TUTOR_NAME = "TUTOR_NAME"
        private const val IMAGE_URI = "IMAGE_URI"
        private const val IMAGE_QUIZ_ID = "IMAGE_QUIZ_ID"
        private const val IMAGE_QUIZ_ANSWER = "IMAGE_QUIZ_ANSWER"
        private const val IMAGE_TOPIC_ID = "IMAGE_TOPIC_ID"
        private const val IMAGE_SUBTOPIC_ID = "IMAGE_SUBTOPIC_ID"

        private const val TEACHING_METHOD = "TEACHING_METHOD"


        /**
         * Action codes accepted by the ACTION annotation on the constructor's action parameter.
         */
        const val WITH_NONE = 0
        const val WITH_ALL = 1
        const val WITH_TUTOR = 2
        const val WITH_QZ = 3
        const val WITH_CURRICULUM = 4
        const val WITH_QUESTION = 5
        const val WITH_TIME_BASED = 6
        const val WITH_TIME_BASED_EDIT = 7
        const val WITH_COURSE = 8

        /**
         * The single stored instance; every createInstance overload that matches its input
         * overwrites it, so an earlier instance is discarded rather than merged.
         */
        private var data: Details? = null
        private val TAG = Details::class.java.simpleName

        /**
         * JvmOverloads also gives Java callers a no-argument createInstance that uses "qa".
         */
        @JvmOverloads
        @JvmStatic
        fun createInstance(teachingMethod: String = "qa") {
            // Only "qa" and "time_based" are handled; any other teaching method leaves data as it
            // was, which may be an older instance or null.
            when (teachingMethod) {
                "qa" -> data = Details(action = Details.WITH_NONE, teachingMethod = teachingMethod)
                "time_based" -> data = Details(action = Details.WITH_TIME_BASED, teachingMethod = teachingMethod)
            }

        }

        @JvmStatic
        fun createInstance(curriculum: Curriculum, subject: Subject, tutor: User) {
            // The clone helpers build new objects, so later changes to the caller's curriculum or
            // subject do not reach the stored ones; the User becomes an AlteRel with just id and
            // username.
            data = Details(
                action = WITH_ALL,
                curriculum = curriculum.clone(),
                subject = subject.clone(),
                tutor = tutor.clone()
            )
        }

        @JvmStatic
        fun createInstance(tutor: User) {
            data = Details(
                action = WITH_TUTOR,
                tutor = tutor.clone()
            )
        }

        @JvmStatic
        fun createInstance(subjectId: Int, imageUri: Uri, quizId: String, quizAnswer: Int, topicId: Int, subtopicId: Int) {
            // The subject carries only the given id and a placeholder description from resources,
            // since no real subject name is passed in.
            data = Details(
                action = WITH_QZ,
                subject = Subject().apply {
                    id = subjectId
                    description = App.getString(R.string.new_question_subject_placeholder)
                },
                quizAsking = QuizAsking(imageUri, quizId, quizAnswer, topicId, subtopicId)
            )
        }

        @JvmStatic
        fun createInstance(question: Question) {
            // NORMAL keeps curriculum, subject and the answering tutor, which stays null when
            // answeredBy is null; TIME_BASED keeps only the subject; any other type leaves data
            // unchanged.
            when (question.questionType) {
                QuestionType.NORMAL -> {
                    // The question itself is stored as the same reference, while curriculum,
                    // subject and tutor are copies.
                    data = Details(
                        action = WITH_QUESTION,
                        curriculum = question.curriculum.clone(),
                        subject = question.subject.clone(),
                        tutor = question.answeredBy?.clone(),
                        question = question,
                        teachingMethod = "qa"
                    )
                }
                QuestionType.TIME_BASED -> {
                    data = Details(
                        action = WITH_TIME_BASED_EDIT,
                        subject = question.subject.clone(),
                        question = question,
                        teachingMethod = "time_based"
                    )
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun createInstance(course: Course) {
            // Here the subject is stored without copying, and course.tutor must be non-null,
            // because the !! operator throws NullPointerException otherwise.
            data = Details(
                action = WITH_COURSE,
                subject = course.subject,
                tutor = AlteRel().apply {
                    userId = course.tutor!!.id
                    name = course.tutor!!.name
                },
                course = course
            )
        }

        /**
         * Returns null before any createInstance call, after destroyInstance, or when
         * createInstance matched no case; it logs an error then but does not throw.
         */
        fun getInstance(): Details? {
            if (data == null) {
                Log.e(TAG, "ask details are null")
            }
            return data
        }

        fun destroyInstance() {
            data = null
        }

        fun onSaveInstanceState(outState: Bundle) {
            // The local copy lets the nullable companion field smart-cast and keeps every read on
            // one instance.
            val data = data
            if (data != null) {
                outState.putInt(ASK_ACTION, data.action)

                // Only ids and names are written, so a recovered curriculum, subject or tutor
                // holds no other fields.
                if (data.curriculum != null) {
                    outState.putInt(CURRICULUM_ID, data.curriculum.id)
                    outState.putString(CURRICULUM_NAME, data.curriculum.name)
                }

                if (data.subject != null) {
                    outState.putInt(SUBJECT_ID, data.subject.id)
                    outState.putString(SUBJECT_NAME, data.subject.description)
                }

                if (data.tutor != null) {
                    outState.putInt(TUTOR_ID, data.tutor.userId)
                    outState.putString(TUTOR_NAME, data.tutor.name)
                }

                if (data.quizAsking != null) {
                    outState.putParcelable(IMAGE_URI, data.quizAsking.uri)
                    outState.putString(IMAGE_QUIZ_ID, data.quizAsking.quizId)
                    outState.putInt(IMAGE_QUIZ_ANSWER, data.quizAsking.answer)
                    outState.putInt(IMAGE_TOPIC_ID, data.quizAsking.topicId)
                    outState.putInt(IMAGE_SUBTOPIC_ID, data.quizAsking.subtopicId)
                }
                // Question and course are not written, so they cannot be restored.
                outState.putString(TEACHING_METHOD, data.teachingMethod)
            }
        }

        fun recoverFromSavedInstanceState(savedInstanceState: Bundle?) {
            // With no Bundle the current data is kept as it is.
            if (savedInstanceState == null) return

            // getInt returns 0 for a missing key, and 0 equals WITH_NONE, so a Bundle without
            // ASK_ACTION restores WITH_NONE.
            val action = savedInstanceState.getInt(ASK_ACTION)
            val curriculumId = savedInstanceState.getInt(CURRICULUM_ID)
            val curriculumName = savedInstanceState.getString(CURRICULUM_NAME)
            // A part is rebuilt only when its id is positive and its name is not blank; for
            // example CURRICULUM_ID 3 with an empty CURRICULUM_NAME gives a null curriculum.
            val curriculum = if (curriculumId > 0 && !curriculumName.isNullOrBlank()) {
                Curriculum(curriculumId, curriculumName)
            } else {
                null
            }

            val subjectId = savedInstanceState.getInt(SUBJECT_ID)
            val subjectName = savedInstanceState.getString(SUBJECT_NAME)
            val subject = if (subjectId > 0 && !subjectName.isNullOrBlank()) {
                Subject().apply {
                    id = subjectId
                    description = subjectName
                }
            } else {
                null
            }

            val tutorId = savedInstanceState.getInt(TUTOR_ID)
            val tutorName = savedInstanceState.getString(TUTOR_NAME)
            val tutor = if (tutorId > 0 && !tutorName.isNullOrBlank()) {
                AlteRel().apply {
                    userId = tutorId
                    name = tutorName
                }
            } else {
                null
            }

            val imageUri = savedInstanceState.getParcelable<Uri>(IMAGE_URI)
            val quizId = savedInstanceState.getString(IMAGE_QUIZ_ID)

            val answer = savedInstanceState.getInt(IMAGE_QUIZ_ANSWER)
            val topicId = savedInstanceState.getInt(IMAGE_TOPIC_ID)
            val subtopicId = savedInstanceState.getInt(IMAGE_SUBTOPIC_ID)
            // Quiz info is rebuilt only when the image Uri was saved; the other quiz values fall
            // back to getInt's 0 or getString's null if absent.
            val quizAsking = if (imageUri != null) {
                QuizAsking(imageUri, quizId, answer, topicId, subtopicId)
            } else null

            // Falls back to "qa" when the key was never written, for example when data was null at
            // save time.
            val teachingMethod: String =
                savedInstanceState.getString(TEACHING_METHOD) ?: "qa"

            // Question and course are left at their null defaults, so a recovered WITH_QUESTION,
            // WITH_TIME_BASED_EDIT or WITH_COURSE instance has neither.
            data = Details(action, curriculum, subject, tutor, quizAsking, teachingMethod = teachingMethod)
        }

        /**
         * SOURCE retention keeps this annotation out of the compiled class; it only serves
         * source-level checks such as Android lint.
         */
        @IntDef(WITH_NONE, WITH_ALL, WITH_TUTOR, WITH_QZ, WITH_CURRICULUM, WITH_QUESTION, WITH_TIME_BASED, WITH_TIME_BASED_EDIT, WITH_COURSE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ACTION
    }
}

/**
 * Builds a new Curriculum with the same id and name.
 */
private fun Curriculum.clone() = Curriculum(id, name)

/**
 * Copies only id and description into a new Subject; any other subject fields are left at their
 * defaults.
 */
private fun Subject.clone() = Subject().apply {
    id = this@clone.id
    description = this@clone.description
}

/**
 * Maps a User to a AlteRel with only id and username. All other user fields are dropped.
 */
private fun User.clone() = AlteRel().apply {
    userId = this@clone.id
    name = this@clone.username
}
