/*
 * Defines the four question types, each with a lowercase wire string and Parcel support. The
 * parcel carries the constant name, while fromValue maps the wire string back to a type.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable

enum class QuestionType : Parcelable {
    NORMAL, TIME_BASED, COMPETITION, FELLOWSHIP;

    val value: String
        get() {
            return when (this) {
                NORMAL -> "normal"
                TIME_BASED -> "time_based"
                COMPETITION -> "competition"
                FELLOWSHIP -> "fellowship"
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionType> = object : Parcelable.Creator<QuestionType> {
            override fun createFromParcel(source: Parcel): QuestionType {
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<QuestionType?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromValue(value: String?): QuestionType {
            // Null or unknown strings fall back to NORMAL, so fromValue("time_based") gives
            // TIME_BASED but fromValue("quiz") gives NORMAL; unlike valueOf, it never throws.
            return when (value) {
                "normal" -> NORMAL
                "time_based" -> TIME_BASED
                "competition" -> COMPETITION
                "fellowship" -> FELLOWSHIP
                else -> NORMAL
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes name, such as "TIME_BASED", not value, so createFromParcel must use valueOf.
        dest.writeString(name)
    }
}
