/*
 * Wraps the black_lists JSON array as a list of BlockedTutor entries, made parcelable through
 * @Parcelize.
 */
package co.gallara.datamodel.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class BlackList(
    @SerializedName("black_lists")
    val blackList: List<BlockedTutor>
) : Parcelable
