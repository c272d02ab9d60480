/*
 * Groups the soon-to-expire quotas for three quota kinds (qa, time based and fellowship), any of
 * which may be absent. Each is parcelled in that fixed order as a presence flag followed by the
 * quota's own fields, and the Parcel constructor reads them back in the same order.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpireSoonQuotaMap(
    @SerializedName("qa")
    val qa: ExpireSoonQuota?,
    @SerializedName("time_based")
    val timeBased: ExpireSoonQuota?,
    @SerializedName("fellowship")
    val fellowship: ExpireSoonQuota?
) : Parcelable {
    // Each quota is preceded by a flag: 0 for null, otherwise the quota follows.
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else ExpireSoonQuota.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ExpireSoonQuota.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ExpireSoonQuota.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, with only timeBased set the parcel holds 0, then 1, expireAt and
        // totalActiveQuotas, then 0; the reader treats any nonzero flag as present.
        if (qa == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The quota is written inline with no class name, so the reader calls
            // ExpireSoonQuota.CREATOR directly.
            qa.writeToParcel(dest, flags)
        }

        if (timeBased == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timeBased.writeToParcel(dest, flags)
        }


        if (fellowship == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fellowship.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpireSoonQuotaMap> = object : Parcelable.Creator<ExpireSoonQuotaMap> {
            override fun createFromParcel(source: Parcel): ExpireSoonQuotaMap = ExpireSoonQuotaMap(source)
            override fun newArray(size: Int): Array<ExpireSoonQuotaMap?> = arrayOfNulls(size)
        }
    }
}
