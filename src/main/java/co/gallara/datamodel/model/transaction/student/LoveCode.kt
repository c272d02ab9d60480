package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

data class LoveCode(
    @ApiField("code") val code: String,
    @ApiField("name") val name: String
)
