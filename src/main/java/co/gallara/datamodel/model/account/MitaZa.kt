/*
 * Holds one account record mapped from JSON by Gson, covering names, a profile picture, presence
 * and busy flags, top subjects, waiting-time data and a last-active value, and it can be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, since a parcel carries no field names. The read-only properties derive
 * display text: a joined subject list, and a reply-speed value chosen by the current hour.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class MitaZa(
        @SerializedName("id")
        val id: Int,
        @SerializedName("first_name")
        var firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("username")
        val userName: String,
        @SerializedName("profile_pic_url")
        val profilePic: String,
        @SerializedName("presence")
        val presence: Boolean,
        @SerializedName("is_busy")
        val isBusy: Boolean,
        @SerializedName("top_answered_subjects")
        val subjects: List<String>?,
        @SerializedName("average_waiting_time")
        val waitingTime: WaitingTime?,
        @SerializedName("last_actived_at")
        val lastActivedAt: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(userName)
        parcel.writeString(profilePic)
        parcel.writeInt(if (presence) 1 else 0)
        parcel.writeInt(if (isBusy) 1 else 0)
        parcel.writeStringList(subjects)
        // A marker int comes before the nested data: 1 means a WaitingTime follows and 0 means
        // null. createFromParcel reads this marker before deciding whether to call
        // WaitingTime.CREATOR.
        waitingTime?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(lastActivedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    val displayName: String
        get() = userName

    val highlightSubjects: String
        get() {
            // A null list gives an empty string, and null entries are dropped, so ["Math", null,
            // "Physics"] gives "Math・Physics".
            subjects ?: return ""
            val s = subjects.filterNotNull()
            return if (s.isEmpty()) ""
            else s.joinToString("・")
        }

    /**
     * Picks the period for the device's current hour and returns its element at index 1. It is
     * null if waitingTime is null or that element is absent. The branches are checked in order, so
     * hour 20 takes period7.
     */
    val replySpeed: String?
        get() {
            // Each period covers a three-hour slot of the day
            return when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                in 0..2 -> waitingTime?.period1
                in 3..5 -> waitingTime?.period2
                in 6..8 -> waitingTime?.period3
                in 9..11 -> waitingTime?.period4
                in 12..14 -> waitingTime?.period5
                in 15..17 -> waitingTime?.period6
                in 18..20 -> waitingTime?.period7
                in 20..23 -> waitingTime?.period8
                else -> waitingTime?.findAvailable()
            }?.getOrNull(1)
        }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MitaZa> = object : Parcelable.Creator<MitaZa> {
            // Reads values in exactly the order writeToParcel writes them. The four required
            // strings use !!, so a null read for any of them throws.
            override fun createFromParcel(p: Parcel): MitaZa = MitaZa(
                    p.readInt(),
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readString()!!,
                    p.readInt() != 0,
                    p.readInt() != 0,
                    p.createStringArrayList(),
                    if (p.readInt() == 0) null else WaitingTime.CREATOR.createFromParcel(p),
                    p.readString()
            )

            override fun newArray(size: Int): Array<MitaZa?> = arrayOfNulls(size)
        }
    }
}
