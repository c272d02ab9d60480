/*
 * Holds one page of a paged question list, with the ongoing and history counts, the current and
 * total page numbers, an optional favorite tutor and a newbie flag. Gson fills it from JSON by the
 * serialized names, and it moves between Android components as a Parcelable. A parcel holds no
 * field tags, so writeToParcel and CREATOR must handle the fields in exactly the same order.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.account.AlteRel
import com.google.gson.annotations.SerializedName

data class LoadMoreQuestionList(

    @SerializedName("questions")
    val questions: List<Question>,

    @SerializedName("ongoing_question_count")
    val ongoingQuestionCount: Int,

    @SerializedName("history_question_count")
    val historyQuestionCount: Int,

    @SerializedName("current_page")
    val currentPage: Int,

    @SerializedName("total_pages")
    val totalPages: Int,

    @SerializedName("favorite_tutor")
    val favoriteTutor: AlteRel?,

    @SerializedName("is_newbie")
    val isNewbie: Boolean

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list goes out as its size followed by each element, so the reader knows how many
        // Question records to pull back.
        dest.writeInt(questions.count())
        questions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(ongoingQuestionCount)
        dest.writeInt(historyQuestionCount)
        dest.writeInt(currentPage)
        dest.writeInt(totalPages)
        dest.writeParcelable(favoriteTutor, flags)
        // The boolean is written as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isNewbie) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadMoreQuestionList> =
            object : Parcelable.Creator<LoadMoreQuestionList> {
                override fun createFromParcel(source: Parcel) = LoadMoreQuestionList(
                    mutableListOf<Question>().apply {
                        // If the stored size is 0, the range is 0..-1, which is empty, so no
                        // question is read.
                        for (i in 0..source.readInt() - 1) {
                            add(Question.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readParcelable(LoadMoreQuestionList::class.java.classLoader),
                    source.readInt() != 0
                )

                override fun newArray(size: Int): Array<LoadMoreQuestionList?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
