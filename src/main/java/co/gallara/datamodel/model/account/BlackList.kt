package co.gallara.datamodel.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize writes blackList, so BlockedTutor must be a type it can parcel.
 */
@Parcelize
data class BlackList(
    @c_2("black_lists")
    val blackList: List<BlockedTutor>
) : Parcelable
