package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName as c_2

data class PaidFeature(

    @field:c_2("id") val id: Int,
    @field:c_2("description") val description: String,
    @field:c_2("action_type") private val _type: String,
    @field:c_2("pic_url") val picUrl: String,
    @field:c_2("url") val url: String

) {

    enum class Type {
        APP, WEB
    }

    /**
     * Any action_type other than "app", including unknown values, maps to WEB.
     */
    fun getType(): Type {
        return when (_type) {
            "app" -> Type.APP
            "web" -> Type.WEB
            else -> Type.WEB
        }
    }
}
