/*
 * Holds a tutor role record read from JSON by Gson, with its id, internal name, display name, the
 * id of a main role, and timestamps kept as raw strings; it is Parcelable so it can travel in
 * Intents or Bundles.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TutorRoleType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("created_at")
    val createAt: String,
    @SerializedName("updated_at")
    val updateAt: String,
    @SerializedName("main_role_id")
    val mainRoleId: Int
): Parcelable
