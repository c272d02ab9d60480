package co.gallara.datamodel.model.academy

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The JSON key "posts" maps to academies.
 */
data class AcademyChannel(
        @ApiField("id")
        val id: Int,
        @ApiField("title")
        val title: String,
        @ApiField("posts")
        var academies: List<Academy>
)
