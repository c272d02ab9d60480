package co.gallara.datamodel.model.transaction.student

import serialization.ApiField

data class LoveCode(
    @ApiField("code") val code: String,
    @ApiField("name") val name: String
)
