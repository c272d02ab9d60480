/*
 * Holds a tutor's public profile as Gson maps it from JSON keys, and lets it pass between Android
 * components as a Parcelable. writeToParcel flattens the fields in constructor order, and CREATOR
 * reads the same sequence back. The two must change together, because adding, dropping or
 * reordering a field on one side shifts every later read. Nested models parcel themselves through
 * their own writeToParcel and CREATOR.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData
import co.gallara.datamodel.model.account.tutorsignup.TutorBadge
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName

/**
 * Constructor order is the parcel order. Non-null String fields are read back with !!, so a null
 * written for one makes createFromParcel throw.
 */
data class TutorProfileData(
    @SerializedName("tutor_name") val name: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("school_name") val school: String,
    @SerializedName("profile_pic_url") val picUrl: String,
    @SerializedName("average_rate") val averageRate: Float,
    @SerializedName("answer_count") val answerCount: Int,
    @SerializedName("since_date") val startDate: String,
    @SerializedName("followed_students_count") val favoritedCount: Int,
    @SerializedName("endorsement_count") val endorsementCount: Int = 0,
    @SerializedName("is_followed") val isFollowed: Boolean,
    @SerializedName("tutor_introduction") val tutorIntroduction: String?,
    @SerializedName("compliments") val studentComplimentDatas: List<StudentComplimentData>,
    @SerializedName("all_tutor_badges") val tutorBadges: List<TutorBadge>,
    @SerializedName("presence") val isPresence: Boolean,
    @SerializedName("is_busy") val isBusy: Boolean,
    @SerializedName("subject_categories") val subjectCategories: List<SubjectCategory>,
    @SerializedName("last_cashout_amount") val lastCashoutAmount: Float?,
    @SerializedName("display_currency") val currency: String?,
    @SerializedName("endorsements") val endorsements: List<Question>,
    @SerializedName("top_answered_subjects") val topAnsweredSubjects: List<String>,
    @SerializedName("instructors") val instructors: List<Instructor>
) : Parcelable {
    /**
     * True when at least one instructor is attached; an empty list gives false.
     */
    val isInhouseTutor get() = instructors.isNotEmpty()

    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(displayName)
        writeString(school)
        writeString(picUrl)
        writeFloat(averageRate)
        writeInt(answerCount)
        writeString(startDate)
        writeInt(favoritedCount)
        writeInt(endorsementCount)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        writeInt((if (isFollowed) 1 else 0).toInt())
        writeString(tutorIntroduction)
        // Each list is written as its size followed by its items, so every nested writeToParcel
        // must write exactly what its CREATOR reads.
        writeInt(studentComplimentDatas.size)
        studentComplimentDatas.forEach { it.writeToParcel(dest, flags) }
        writeInt(tutorBadges.size)
        tutorBadges.forEach { it.writeToParcel(dest, flags) }
        writeInt((if (isPresence) 1 else 0).toInt())
        writeInt((if (isBusy) 1 else 0).toInt())
        writeInt(subjectCategories.size)
        subjectCategories.forEach { it.writeToParcel(dest, flags) }
        // A flag comes before the nullable float: 12.5 writes 1 then 12.5f, while null writes only
        // 0, so the reader skips the float read.
        if (lastCashoutAmount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(lastCashoutAmount)
        }
        // Nullable strings need no flag, since the matching readString is not forced non-null.
        writeString(currency)
        writeInt(endorsements.size)
        endorsements.forEach { it.writeToParcel(dest, flags) }
        // Paired with createStringArrayList, which reads the length prefix written here, so no
        // separate size is written.
        writeStringList(topAnsweredSubjects)
        writeInt(instructors.size)
        instructors.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up to rebuild
         * Parcelables.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TutorProfileData> = object : Parcelable.Creator<TutorProfileData> {
            // Lists are read as a size followed by that many parceled items
            override fun createFromParcel(source: Parcel): TutorProfileData = TutorProfileData(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readFloat(),
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readString(),
                List(source.readInt()) { StudentComplimentData.CREATOR.createFromParcel(source) },
                List(source.readInt()) { TutorBadge.CREATOR.createFromParcel(source) },
                source.readInt() != 0,
                source.readInt() != 0,
                List(source.readInt()) { SubjectCategory.CREATOR.createFromParcel(source) },
                if (source.readInt() == 0) null else source.readFloat(),
                source.readString(),
                List(source.readInt()) { Question.CREATOR.createFromParcel(source) },
                source.createStringArrayList()!!,
                List(source.readInt()) { Instructor.CREATOR.createFromParcel(source) }
            )

            // Gives arrays of the right element type, with every slot null, when a parcel holds an
            // array of this class.
            override fun newArray(size: Int): Array<TutorProfileData?> = arrayOfNulls(size)
        }
    }
}
