/*
 * Gson-mapped consent text: an id, a header, and two lists of highlight content for clauses and
 * approvals.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("id") val id: Int,
    @SerializedName("header") val header: String,
    @SerializedName("clauses") val clauses: List<HighlightContent>,
    @SerializedName("approves") val approves: List<HighlightContent>
)
