package co.gallara.datamodel.model.academy

import serialization.ApiField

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
