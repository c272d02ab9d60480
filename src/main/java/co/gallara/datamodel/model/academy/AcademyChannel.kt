/*
 * Groups a channel's id and title with its posts, which Gson reads from the "posts" key.
 */
package co.gallara.datamodel.model.academy

import com.google.gson.annotations.SerializedName

data class AcademyChannel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("posts")
        var academies: List<Academy>
)
