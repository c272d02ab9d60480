package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

/**
 * id | integer
 * username | string
 * display_name | string
 * profile_pic_url | string
 * active | boolean
 * is_followed | boolean
 */
data class RecentAskTutor(
        @SerializedName("id")
        val id: Int,
        @SerializedName("username")
        val username: String,
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("profile_pic_url")
        val profilePicUrl: String,
        @SerializedName("active")
        val isActive: Boolean,
        @SerializedName("is_followed")
        val isFollowed: Boolean
)
