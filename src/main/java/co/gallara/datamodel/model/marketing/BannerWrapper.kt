/*
 * Groups a list of banners with one single banner, and parcels both by delegating to Banner's own
 * parcel code. The list goes first, as a count followed by each banner, and then the single
 * banner; createFromParcel reads them back in that same order.
 */
package co.gallara.datamodel.model.marketing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerWrapper(
        @SerializedName("banners") val bannerList: List<Banner> = emptyList(),
        @SerializedName("banner") val banner: Banner = Banner()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(bannerList.size)
        for (banner in bannerList) {
            banner.writeToParcel(out, flag)
        }
        banner.writeToParcel(out, flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerWrapper> {
            override fun createFromParcel(parcel: Parcel): BannerWrapper {
                val list = mutableListOf<Banner>()
                // For an empty list only the count 0 is written, so repeat runs zero times and the
                // next read starts on the single banner.
                repeat(parcel.readInt()) {
                    list.add(Banner.CREATOR.createFromParcel(parcel))
                }
                // banner is non-null, so it is always written and read without a presence flag.
                return BannerWrapper(list, Banner.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<BannerWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
