/*
 * Gson-mapped tutor for the home screen. badgeType has no @SerializedName, defaults to FAVORITED,
 * and is a var so it can be reassigned.
 */
package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

data class HomeTutor(
        @SerializedName("gallara_uid")
        val id: Int,
        @SerializedName("username")
        val username: String,
        @SerializedName("profile_pic_url")
        val profilePicUrl: String,
        @SerializedName("is_elite")
        val isElite: Boolean,
        var badgeType: BadgeType = BadgeType.FAVORITED
)
