package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * id | integer
 * username | string
 * display_name | string
 * profile_pic_url | string
 * active | boolean
 * is_followed | boolean
 */
data class RecentAskTutor(
        @c_2("id")
        val id: Int,
        @c_2("username")
        val username: String,
        @c_2("display_name")
        val displayName: String,
        @c_2("profile_pic_url")
        val profilePicUrl: String,
        @c_2("active")
        val isActive: Boolean,
        @c_2("is_followed")
        val isFollowed: Boolean
)
