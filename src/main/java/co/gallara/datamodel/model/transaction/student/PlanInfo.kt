package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Read from the JSON keys id, title and description. Unlike the other models here, it is not
 * Parcelable.
 */
data class PlanInfo(
    @ApiField("id")
    val id: Int,
    @ApiField("title")
    val title: String,
    @ApiField("description")
    val description: String
)
