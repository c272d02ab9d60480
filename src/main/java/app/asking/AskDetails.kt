/*
 * Keeps one shared AskDetails that records how the current ask-question flow was started and what
 * it is prefilled with. Each createInstance overload builds a new AskDetails from its source
 * (teaching method, tutor, quiz image, existing question or course) and replaces the stored one.
 * getInstance returns it and destroyInstance clears it. The config property turns the action code
 * into an AskingConfig with one SelectConfig each for curriculum, subject, tutor and time slot.
 * onSaveInstanceState flattens the stored instance into a Bundle and recoverFromSavedInstanceState
 * rebuilds it, so both must use the same keys.
 */
package app.asking

import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.config2.AppPrefs
import app.resources.R
import app.ui3.getString
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.question.Curriculum
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.Subject

/**
 * The fields are read-only vals, so changing any choice means building a new instance. action
 * holds one of the WITH_ constants and teachingMethod defaults to qa.
 */
class AskDetails(
    val action: Int = WITH_NONE,
    val curriculum: Curriculum? = null,
    val subject: Subject? = null,
    val tutor: AlteRel? = null,
    val quizAsking: QuizAsking? = null,
    val question: Question? = null,
    val course: Course? = null,
    val teachingMethod: String = "qa"
) {

    /**
     * Built anew on every read, so branches that use AppPrefs.curriculum reflect the preference at
     * read time, not at creation. Only WITH_ALL and WITH_QUESTION preset the stored curriculum
     * field. Each SelectConfig gets a preset value and two flags.
     */
    val config: AskingConfig
        get() = when (action) {
            WITH_ALL -> AskingConfig(
                curriculumConfig = SelectConfig(curriculum, false, true),
                subjectConfig = SelectConfig(subject, false, true),
                tutorConfig = SelectConfig(tutor, false, true),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            // Quiz flow: the subject preset is the placeholder subject built by the quiz
            // createInstance, and no tutor is preset.
            WITH_QZ -> AskingConfig(
                curriculumConfig = SelectConfig(AppPrefs.curriculum, true, false),
                subjectConfig = SelectConfig(subject, true, false),
                tutorConfig = SelectConfig(null, true, true),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            // Together with WITH_TIME_BASED_EDIT, this is the only case whose time slot config has
            // true flags.
            WITH_TIME_BASED -> AskingConfig(
                curriculumConfig = SelectConfig(AppPrefs.curriculum, true, false),
                subjectConfig = SelectConfig(null, true, true),
                tutorConfig = SelectConfig(null, false, false),
                timeSlotConfig = SelectConfig(null, true, true)
            )
            // Same as WITH_TIME_BASED, except that the subject preset comes from the question
            // being edited.
            WITH_TIME_BASED_EDIT -> AskingConfig(
                curriculumConfig = SelectConfig(AppPrefs.curriculum, true, false),
                subjectConfig = SelectConfig(subject, true, true),
                tutorConfig = SelectConfig(null, false, false),
                timeSlotConfig = SelectConfig(null, true, true)
            )
            // Identical to WITH_INSTRUCTOR: only the tutor is preset, and curriculum and subject
            // start empty.
            WITH_TUTOR -> AskingConfig(
                curriculumConfig = SelectConfig(null, true, true),
                subjectConfig = SelectConfig(null, true, true),
                tutorConfig = SelectConfig(tutor, false, true),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            WITH_QUESTION -> AskingConfig(
                curriculumConfig = SelectConfig(curriculum, true, true),
                subjectConfig = SelectConfig(subject, true, true),
                tutorConfig = SelectConfig(tutor, true, true),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            // Course asking presets subject and tutor from the course, with both flags false for
            // the tutor.
            WITH_COURSE -> AskingConfig(
                curriculumConfig = SelectConfig(AppPrefs.curriculum, true, false),
                subjectConfig = SelectConfig(subject, false, true),
                tutorConfig = SelectConfig(tutor, false, false),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            // Fellowship takes the curriculum from preferences with both flags false and leaves
            // the subject open.
            WITH_FELLOWSHIP -> AskingConfig(
                curriculumConfig = SelectConfig(AppPrefs.curriculum, false, false),
                subjectConfig = SelectConfig(null, true, true),
                tutorConfig = SelectConfig(null, false, false),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            WITH_INSTRUCTOR -> AskingConfig(
                curriculumConfig = SelectConfig(null, true, true),
                subjectConfig = SelectConfig(null, true, true),
                tutorConfig = SelectConfig(tutor, false, true),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            // The else branch repeats this one. So an action with no constant, such as 4, gets the
            // WITH_NONE config. A Bundle saved without ASK_ACTION reads as 0, which is WITH_NONE
            // anyway.
            WITH_NONE -> AskingConfig(
                curriculumConfig = SelectConfig(AppPrefs.curriculum, true, true),
                subjectConfig = SelectConfig(null, true, true),
                tutorConfig = SelectConfig(null, true, true),
                timeSlotConfig = SelectConfig(null, false, false)
            )
            else -> AskingConfig(
                curriculumConfig = SelectConfig(AppPrefs.curriculum, true, true),
                subjectConfig = SelectConfig(null, true, true),
                tutorConfig = SelectConfig(null, true, true),
                timeSlotConfig = SelectConfig(null, false, false)
            )
        }

    companion object {
        /**
         * Action codes are saved as plain ints under ASK_ACTION, so renumbering them changes what
         * a saved Bundle restores to. No constant uses the value 4.
         */
        const val WITH_NONE = 0
        const val WITH_ALL = 1
        const val WITH_QZ = 3
        const val WITH_TUTOR = 2
        const val WITH_QUESTION = 5
        const val WITH_TIME_BASED = 6
        /* edit a time based question */
        const val WITH_TIME_BASED_EDIT = 7
        /* ask a course question */
        const val WITH_COURSE = 8
        const val WITH_FELLOWSHIP = 9
        const val WITH_INSTRUCTOR = 10


        private val TAG = AskDetails::class.java.simpleName
        private var instance: AskDetails? = null

        fun getInstance(): AskDetails? {
            if (instance == null) {
                Log.e(TAG, "ask details are null")
            }
            return instance
        }

        fun destroyInstance() {
            instance = null
        }

        @JvmStatic
        fun createInstance(teachingMethod: String) {
            // Only qa, time_based and fellowship are recognised. Any other string leaves the
            // previously stored instance, or null, in place.
            when (teachingMethod) {
                "qa" -> {
                    instance = AskDetails(action = WITH_NONE, teachingMethod = teachingMethod)
                }
                "time_based" -> {
                    instance = AskDetails(action = WITH_TIME_BASED, teachingMethod = teachingMethod)
                }
                "fellowship" -> {
                    instance = AskDetails(action = WITH_FELLOWSHIP, teachingMethod = teachingMethod)
                }
            }
        }

        @JvmStatic
        fun createInstance(curriculum: Curriculum, subject: Subject, tutor: User) {
            // Curriculum and subject go through the copy helpers, which build new objects, so
            // later field changes on the caller's objects do not reach the stored details. The
            // tutor name comes from the user's username.
            instance =
                AskDetails(
                    action = WITH_ALL,
                    curriculum = copyCurriculum(curriculum),
                    subject = copySubject(subject),
                    tutor = toAlteRel(tutor)
                )
        }

        @JvmStatic
        fun createInstance(tutor: User) {
            instance =
                AskDetails(action = WITH_TUTOR, tutor = toAlteRel(tutor))
        }

        @JvmStatic
        fun createInstance(instructor: User, shouldShowBottom: Boolean) {
            // The instructor is stored in the tutor field, and the WITH_INSTRUCTOR config presets
            // it the same way WITH_TUTOR does.
            instance = AskDetails(action = WITH_INSTRUCTOR, tutor = toAlteRel(instructor))
        }

        // ask quiz
        @JvmStatic
        fun createInstance(
            subtopicId: Int?,
            imageUri: Uri,
            quizId: String,
            quizAnswer: Int?,
            topicId: Int?,
            quizSubtopicId: Int?
        ) {
            // The new subject carries the quiz subtopic id when one is given, otherwise Subject's
            // default id, plus a placeholder description from resources.
            val subject = Subject().apply {
                subtopicId?.let {
                    id = it
                }
                description = getString(R.string.new_question_subject_placeholder)
            }

            // quiz data is kept only when all of its ids are known
            val quizAsking = if (quizAnswer != null && topicId != null && quizSubtopicId != null) {
                QuizAsking(
                    uri = imageUri.toString(),
                    quizId = quizId,
                    answer = quizAnswer,
                    topicId = topicId,
                    subtopicId = quizSubtopicId
                )
            } else {
                null
            }

            // quizAsking may be null here; the action is WITH_QZ either way.
            instance = AskDetails(action = WITH_QZ, subject = subject, quizAsking = quizAsking)
        }

        @JvmStatic
        fun createInstance(question: Question) {
            // Normal and competition questions reopen with copies of their curriculum and subject,
            // and with the answering user as tutor. Time-based ones reopen in edit mode with only
            // the subject. Any other type leaves the stored instance unchanged.
            when (question.questionType) {
                QuestionType.NORMAL,
                QuestionType.COMPETITION -> {
                    instance = AskDetails(
                        action = WITH_QUESTION,
                        curriculum = question.curriculum?.let {
                            copyCurriculum(it)
                        },
                        subject = question.subject?.let {
                            copySubject(it)
                        },
                        tutor = question.answeredBy?.let {
                            toAlteRel(it)
                        },
                        question = question,
                        teachingMethod = "qa"
                    )
                }
                QuestionType.TIME_BASED -> {
                    instance = AskDetails(
                        action = WITH_TIME_BASED_EDIT,
                        subject = question.subject?.let { copySubject(it) },
                        question = question,
                        teachingMethod = "time_based"
                    )
                }
                else -> Unit
            }
        }

        @JvmStatic
        fun createInstance(course: Course) {
            // course.tutor must be non-null, or the !! throws before the stored instance is
            // replaced. The course's subject is stored as is rather than through copySubject. The
            // tutor name comes from course.tutor.name, not from a username.
            instance =
                    AskDetails(action = WITH_COURSE, subject = course.subject, tutor = AlteRel().apply {
                        userId = course.tutor!!.id
                        name = course.tutor!!.name
                    }, course = course)
        }

        /**
         * Does nothing when no instance is stored. Only the parts that are present get written.
         * Question and course are never saved, so a restore drops them.
         */
        fun onSaveInstanceState(outState: Bundle) {
            instance?.let { details ->
                outState.putInt("ASK_ACTION", details.action)
                details.curriculum?.let { curriculum ->
                    outState.putInt("CURRICULUM_ID", curriculum.id)
                    outState.putString("CURRICULUM_NAME", curriculum.name)
                }
                details.subject?.let { subject ->
                    outState.putInt("SUBJECT_ID", subject.id)
                    outState.putString("SUBJECT_NAME", subject.description)
                }
                details.tutor?.let { tutor ->
                    outState.putInt("TUTOR_ID", tutor.userId)
                    outState.putString("TUTOR_NAME", tutor.name)
                }
                details.quizAsking?.let { quizAsking ->
                    outState.putParcelable(
                        "IMAGE_URI",
                        Uri.parse(quizAsking.uri)
                    )
                    outState.putString("IMAGE_QUIZ_ID", quizAsking.quizId)
                    outState.putInt("IMAGE_QUIZ_ANSWER", quizAsking.answer)
                    outState.putInt("IMAGE_TOPIC_ID", quizAsking.topicId)
                    outState.putInt(
                        "IMAGE_SUBTOPIC_ID",
                        quizAsking.subtopicId
                    )
                }
                outState.putString("TEACHING_METHOD", details.teachingMethod)
            }
        }

        /**
         * A null Bundle leaves the stored instance untouched. Absent int keys read as 0, which
         * fails the id > 0 checks. For example, a Bundle saved without a subject gives SUBJECT_ID
         * 0, so subject stays null. A part whose name is blank is also dropped.
         */
        fun recoverFromSavedInstanceState(savedInstanceState: Bundle?) {
            savedInstanceState?.let { bundle ->
                val action = bundle.getInt("ASK_ACTION")

                var curriculum: Curriculum? = null
                val curriculumId = bundle.getInt("CURRICULUM_ID")
                val curriculumName = bundle.getString("CURRICULUM_NAME")
                if (curriculumId > 0 && curriculumName != null && !curriculumName.isBlank()) {
                    curriculum = Curriculum(curriculumId, curriculumName)
                }

                var subject: Subject? = null
                val subjectId = bundle.getInt("SUBJECT_ID")
                val subjectName = bundle.getString("SUBJECT_NAME")
                if (subjectId > 0 && subjectName != null && !subjectName.isBlank()) {
                    subject = Subject().apply {
                        id = subjectId
                        description = subjectName
                    }
                }

                var tutor: AlteRel? = null
                val tutorId = bundle.getInt("TUTOR_ID")
                val tutorName = bundle.getString("TUTOR_NAME")
                if (tutorId > 0 && tutorName != null && !tutorName.isBlank()) {
                    tutor = AlteRel().apply {
                        userId = tutorId
                        name = tutorName
                    }
                }

                var quizAsking: QuizAsking? = null
                // Quiz data is rebuilt whenever IMAGE_URI is present. If its other keys are
                // absent, it falls back to an empty quiz id and zeros.
                val imageUri = bundle.getParcelable<Uri>("IMAGE_URI")
                val imageQuizId = bundle.getString("IMAGE_QUIZ_ID", "")
                val imageQuizAnswer = bundle.getInt("IMAGE_QUIZ_ANSWER")
                val imageTopicId = bundle.getInt("IMAGE_TOPIC_ID")
                val imageSubtopicId = bundle.getInt("IMAGE_SUBTOPIC_ID")
                imageUri?.let { uri ->
                    quizAsking = QuizAsking(
                        uri = uri.toString(),
                        quizId = imageQuizId,
                        answer = imageQuizAnswer,
                        topicId = imageTopicId,
                        subtopicId = imageSubtopicId
                    )
                }

                val teachingMethod = bundle.getString("TEACHING_METHOD", "qa")
                // Question and course are not passed, so they come back null. For example, a
                // WITH_COURSE instance restores with action 8, its subject and tutor, but course
                // null.
                instance = AskDetails(action, curriculum, subject, tutor, quizAsking, teachingMethod = teachingMethod)
            }
        }
    }
}
