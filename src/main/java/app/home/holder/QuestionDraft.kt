/*
 * Models the items a home list can show, as a sealed set of drafts that each carry a fixed integer
 * type code. The question drafts (codes 101 to 105) wrap a shared BaseQuestionDraft and may add a
 * quiz, time slot or course. The recent-item drafts (codes 201 to 203) hold an academy, a quiz
 * concept or a course. BaseQuestionDraft can be written to a Parcel and rebuilt by its CREATOR,
 * and both sides must read and write fields in the same order.
 */
package app.home.holder

import android.os.Parcel
import android.os.Parcelable
import app.asking.QuizAsking
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.classes.TimeSlot
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.question.subject.Subject
import co.gallara.datamodel.model.simpleui.Concept

/**
 * The type is fixed by each subclass's constructor call, so a draft's code cannot be chosen at
 * construction time.
 */
sealed class QuestionDraft(val type: Int) {
    companion object {
        const val TYPE_NORMAL_QUESTION      = 101
        const val TYPE_QUIZ_QUESTION        = 102
        const val TYPE_TIMEBASE_QUESTION    = 103
        const val TYPE_COURSE_QUESTION      = 104
        const val TYPE_FELLOWSHIP_QUESTION  = 105

        const val TYPE_BANNER       = 201
        const val TYPE_QUIZ         = 202
        const val TYPE_COURSE       = 203
    }

    data class BaseQuestionDraft(
            val subject: Subject?,
            val description: String?,
            val imageUri: String?,
            val tutor: AlteRel?,
            val expiredQuestionId: Int?,
            val isAutoPublish: Boolean = false,
            val isCompetition: Boolean = false,
            val competitionCorrectAnswers: ArrayList<Int>?,
            val competitionOptionCount: Int?,
            val competitionDisplayType: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the exact order createFromParcel reads them. Each nullable Int or
         * list is written as a presence flag (1 or 0), followed by its data only when the flag is
         * 1.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeParcelable(subject, flags)
                writeString(description)
                writeString(imageUri)
                writeParcelable(tutor, flags)
                // For example, expiredQuestionId = 42 writes 1 then 42, while null writes only 0.
                expiredQuestionId?.let { id ->
                    writeInt(1)
                    writeInt(id)
                } ?: writeInt(0)
                writeInt(if (isAutoPublish) 1 else 0)
                writeInt(if (isCompetition) 1 else 0)
                // The list is written as flag, size, then the elements, so [2, 0] writes 1, 2, 2,
                // 0. An empty list writes 1, 0 and reads back as an empty list rather than null.
                competitionCorrectAnswers?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for (i in it) {
                        writeInt(i)
                    }
                } ?: writeInt(0)
                competitionOptionCount?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                // This is the last field written, matching the final read in createFromParcel.
                writeString(competitionDisplayType)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BaseQuestionDraft> = object : Parcelable.Creator<BaseQuestionDraft> {
                override fun createFromParcel(parcel: Parcel): BaseQuestionDraft {
                    // Named arguments are evaluated in the order they appear here, so this order
                    // must mirror writeToParcel. Moving one argument would shift every read after
                    // it.
                    return BaseQuestionDraft(
                            subject = parcel.readParcelable(BaseQuestionDraft::class.java.classLoader),
                            description = parcel.readString(),
                            imageUri = parcel.readString(),
                            tutor = parcel.readParcelable(BaseQuestionDraft::class.java.classLoader),
                            expiredQuestionId = if (parcel.readInt() == 0) null else parcel.readInt(),
                            isAutoPublish = parcel.readInt() != 0,
                            isCompetition = parcel.readInt() != 0,
                            competitionCorrectAnswers =
                            if (parcel.readInt() == 0) null else ArrayList<Int>().also {
                                // The size is read only after a nonzero presence flag, and the
                                // loop then reads exactly that many Ints.
                                val size = parcel.readInt()
                                repeat(size) { _ -> it.add(parcel.readInt()) }
                            },
                            competitionOptionCount = if (parcel.readInt() != 0) {
                                parcel.readInt()
                            } else null,
                            competitionDisplayType = parcel.readString()
                    )
                }

                // Returns a null-filled array of the requested size, as the Parcelable contract
                // expects for typed arrays.
                override fun newArray(size: Int): Array<BaseQuestionDraft?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * This draft and FellowshipQuestionDraft carry only the shared base. They differ from each
     * other only by their type code.
     */
    data class NormalQuestionDraft(val base: BaseQuestionDraft)
        : QuestionDraft(TYPE_NORMAL_QUESTION)

    data class QuizQuestionDraft(val base: BaseQuestionDraft, val quizAsking: QuizAsking)
        : QuestionDraft(TYPE_QUIZ_QUESTION)

    /**
     * Unlike the course and quiz drafts, the extra data here is nullable.
     */
    data class TimeBasedQuestionDraft(val base: BaseQuestionDraft, val timeSlot: TimeSlot?)
        : QuestionDraft(TYPE_TIMEBASE_QUESTION)

    data class CourseQuestionDraft(val base: BaseQuestionDraft, val course: Course)
        : QuestionDraft(TYPE_COURSE_QUESTION)

    data class FellowshipQuestionDraft(val base: BaseQuestionDraft)
        : QuestionDraft(TYPE_FELLOWSHIP_QUESTION)

    /* Banner Draft */
    data class RecentAcademyDraft(val academy: Academy)
        : QuestionDraft(TYPE_BANNER)

    /**
     * A recent quiz is identified by a subject name string and a Concept, not by a Subject object.
     */
    data class RecentQuizDraft(val subjectName:String, val concept: Concept)
        : QuestionDraft(TYPE_QUIZ)

    data class RecentCourseDraft(val course: Course)
        : QuestionDraft(TYPE_COURSE)
}
