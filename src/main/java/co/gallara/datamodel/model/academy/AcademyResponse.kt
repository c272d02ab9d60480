/*
 * Holds an id, a display name and a channel list. displayChannel starts null, and nothing here
 * assigns it.
 */
package co.gallara.datamodel.model.academy

import com.google.gson.annotations.SerializedName

class AcademyResponse(
        val id: Int,
        var channels: List<AcademyChannel>,
        @SerializedName("display_name")
        val displayName: String
) {
    var displayChannel: AcademyChannel? = null
}
