/*
 * A paid feature record filled by Gson from JSON. The raw action_type string is private, so
 * outside code reads it only through getType as an enum.
 */
package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

data class PaidFeature(

    @field:SerializedName("id") val id: Int,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("action_type") private val _type: String,
    @field:SerializedName("pic_url") val picUrl: String,
    @field:SerializedName("url") val url: String

) {

    enum class Type {
        APP, WEB
    }

    /**
     * Maps "app" to APP. "web" and any other value fall back to WEB, so an unknown action type is
     * handled as WEB.
     */
    fun getType(): Type {
        return when (_type) {
            "app" -> Type.APP
            "web" -> Type.WEB
            else -> Type.WEB
        }
    }
}
