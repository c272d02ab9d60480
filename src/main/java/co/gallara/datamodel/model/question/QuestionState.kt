/*
 * Lists the three question states and lets each one pass through an Android Parcel, written as its
 * constant name and rebuilt from that name.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable

enum class QuestionState : Parcelable {
    TOTAL, VALID, INVALID;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionState> = object : Parcelable.Creator<QuestionState> {
            override fun createFromParcel(source: Parcel): QuestionState {
                // Throws if the string read is null or matches no constant name.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<QuestionState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
