/*
 * Holds a user's question quota data, read by Gson through the annotated field names, and flattens
 * it into an Android Parcel and back. writeToParcel and the creator must agree field by field: the
 * expiring-quota map comes first, then integers, booleans as 1 or 0, the consumer type, and
 * finally the optional list of quota types.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as ApiField

data class Quota(
    @ApiField("expiring_quotas") val expiringQuotas: ExpireSoonQuotaMap,
    @ApiField("subscription_quota") val subscriptionQuota: Int,
    @ApiField("paid_user") val payingUser: Boolean,
    @ApiField("has_paid") val hasPaid: Boolean,
    @ApiField("remain_designate_tutor_quota") val remainDesignateCount: Int,
    @ApiField("has_asked_question") val hasAskedQuestion: Boolean,
    @ApiField("consumer_type") val consumerType: String,
    @ApiField("question_quota_types") val quotaTypes: List<QuotaType>?

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quota> = object : Parcelable.Creator<Quota> {
            override fun createFromParcel(source: Parcel): Quota {
                // Reads fields in exactly the order writeToParcel wrote them; reordering either
                // side shifts every later value.
                return Quota(
                    ExpireSoonQuotaMap.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readString()!!,
                    // 0 marks a null list; otherwise the size follows, then the items
                    if (source.readInt() == 0) null else source.readInt().let { size ->
                        ArrayList<QuotaType>(size).apply {
                            for (i in 0 until size) {
                                add(QuotaType.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Quota?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The map is written inline by its own writeToParcel, with no class name before it, so the
        // creator reads it back with ExpireSoonQuotaMap.CREATOR directly.
        expiringQuotas.writeToParcel(dest, flags)
        dest.writeInt(subscriptionQuota)
        dest.writeInt(if (payingUser) 1 else 0)
        dest.writeInt(if (hasPaid) 1 else 0)
        dest.writeInt(remainDesignateCount)
        dest.writeInt(if (hasAskedQuestion) 1 else 0)
        dest.writeString(consumerType)
        // An empty list still writes 1 then 0, so it comes back as an empty list rather than null;
        // two items write 1, 2 and then each item in turn.
        if (quotaTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quotaTypes.size)
            quotaTypes.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
