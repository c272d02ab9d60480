/*
 * Carries the display data for one notification between Android components as a Parcelable. Eleven
 * fields are written and read in one fixed positional order, with no keys, so adding, removing or
 * reordering a field means changing writeToParcel and createFromParcel together.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable

data class NotificationUiModel(
    var questionId: Int,
    var target: String?,
    var title: String,
    var imgUrl: String,
    var notificationId: Int,
    var notificationGroup: String,
    var notificationSummaryId: Int,
    var actionType: String?,
    var isGroupAsMessage: Boolean,
    var chatUsername: String?,
    var avatarUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the Parcel layout, and createFromParcel reads it back position
     * by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(questionId)
        out.writeString(target)
        out.writeString(title)
        out.writeString(imgUrl)
        out.writeInt(notificationId)
        out.writeString(notificationGroup)
        out.writeInt(notificationSummaryId)
        out.writeString(actionType)
        // Encoded as 1 or 0 and decoded with "!= 0" in createFromParcel.
        out.writeInt(if (isGroupAsMessage) 1 else 0)
        out.writeString(chatUsername)
        out.writeString(avatarUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationUiModel> = object : Parcelable.Creator<NotificationUiModel> {
            override fun createFromParcel(parcel: Parcel): NotificationUiModel {
                // target, actionType, chatUsername and avatarUrl are nullable and read as-is,
                // while title, imgUrl and notificationGroup are asserted non-null to match their
                // String types.
                return NotificationUiModel(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<NotificationUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
