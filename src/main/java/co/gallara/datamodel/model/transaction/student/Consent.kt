package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * header, clauses and approves are all declared non-null.
 */
data class Consent(
    @ApiField("id") val id: Int,
    @ApiField("header") val header: String,
    @ApiField("clauses") val clauses: List<HighlightContent>,
    @ApiField("approves") val approves: List<HighlightContent>
)
