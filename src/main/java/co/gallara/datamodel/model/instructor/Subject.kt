/*
 * Describes a subject with its display colors, icon, credit minimum and flags, decoded from JSON
 * by Gson and carried through an Android Parcel. writeToParcel writes the fourteen properties in
 * declaration order, and createFromParcel reads them back in that same order. Adding or moving a
 * property means changing both methods together.
 */
package co.gallara.datamodel.model.instructor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys; for example, topic_count fills topicCnt and
 * subject_group_ids fills subjectIds.
 */
data class Subject(
    @SerializedName("id") val id: Int,
    @SerializedName("abbr") val abbr: String,
    @SerializedName("description") val description: String,
    @SerializedName("minimum_credits_required") val minCredit: Int,
    @SerializedName("bg_color") val bgColor: String,
    @SerializedName("icon_color") val iconColor: String,
    @SerializedName("text_color") val textColor: String,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("icon_pic_url") val iconUrl: String,
    @SerializedName("topic_count") val topicCnt: Int,
    @SerializedName("is_show_quizzes") val showQuiz: Boolean,
    @SerializedName("subject_group_ids") val subjectIds: List<String>,
    @SerializedName("ask_type") val askType: String,
    @SerializedName("can_compete") val canCompete: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(abbr)
        out.writeString(description)
        out.writeInt(minCredit)
        out.writeString(bgColor)
        out.writeString(iconColor)
        out.writeString(textColor)
        // Booleans travel as ints, 1 for true and 0 for false, and any nonzero value reads back as
        // true.
        out.writeInt(if (isDefault) 1 else 0)
        out.writeString(iconUrl)
        out.writeInt(topicCnt)
        out.writeInt(if (showQuiz) 1 else 0)
        // Written with writeStringList so the reader can rebuild it with createStringArrayList.
        out.writeStringList(subjectIds)
        out.writeString(askType)
        out.writeInt(if (canCompete) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Subject> {
            override fun createFromParcel(parcel: Parcel): Subject {
                // Arguments follow the order of writeToParcel, and each string and the list are
                // asserted non-null with !!.
                return Subject(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.createStringArrayList()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Subject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
