/*
 * Wraps the list of demo sessions from a JSON response and parcels it as a count followed by each
 * session written inline.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DemoSessionData(
    @SerializedName("demo_sessions")
    val demoSessions: List<DemoSession>
) : Parcelable {
    constructor(source: Parcel) : this(
        ArrayList<DemoSession>().apply {
            val size = source.readInt()
            (0 until size).forEach { _ ->
                this.add(DemoSession.CREATOR.createFromParcel(source))
            }
        })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(demoSessions.size)
        // Sessions are written inline with no class name header, so the reader must call
        // DemoSession.CREATOR directly rather than readParcelable; an empty list writes only the
        // count 0.
        demoSessions.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemoSessionData> = object : Parcelable.Creator<DemoSessionData> {
            override fun createFromParcel(source: Parcel): DemoSessionData =
                DemoSessionData(source)

            override fun newArray(size: Int): Array<DemoSessionData?> = arrayOfNulls(size)
        }
    }
}
