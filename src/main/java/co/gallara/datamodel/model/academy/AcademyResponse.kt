package co.gallara.datamodel.model.academy

import serialization.ApiField

class AcademyResponse(
        val id: Int,
        var channels: List<AcademyChannel>,
        @ApiField("display_name")
        val displayName: String
) {
    /**
     * Not set by the constructor, so it starts null.
     */
    var displayChannel: AcademyChannel? = null
}
