package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName as c_2

/**
 * badgeType has no key annotation; it starts as FAVORITED and can be reassigned after
 * construction.
 */
data class HomeTutor(
        @c_2("gallara_uid")
        val id: Int,
        @c_2("username")
        val username: String,
        @c_2("profile_pic_url")
        val profilePicUrl: String,
        @c_2("is_elite")
        val isElite: Boolean,
        var badgeType: BadgeType = BadgeType.FAVORITED
)
