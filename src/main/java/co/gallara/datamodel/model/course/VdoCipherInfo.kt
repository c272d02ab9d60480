/*
 * Carries the nullable otp and playback_info strings that Gson reads for VdoCipher playback,
 * making them Parcelable so they can pass between Android components.
 */
package co.gallara.datamodel.model.course

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class VdoCipherInfo(

    @SerializedName("otp")
    val vdoOtp: String?,

    @SerializedName("playback_info")
    val vdoPlaybackInfo: String?

) : Parcelable {
    /**
     * writeString accepts null, so absent values come back as null rather than failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vdoOtp)
        parcel.writeString(vdoPlaybackInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VdoCipherInfo> {
            override fun createFromParcel(parcel: Parcel): VdoCipherInfo {
                // Kotlin evaluates arguments left to right, so the first read fills vdoOtp,
                // matching the write order.
                return VdoCipherInfo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<VdoCipherInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
