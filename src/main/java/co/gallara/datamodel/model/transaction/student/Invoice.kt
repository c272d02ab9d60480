/*
 * Models three invoice kinds as a sealed hierarchy, each serialised by Gson with its own JSON
 * keys, and builds the matching kind from an InvoiceInfo according to its category.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

sealed class Invoice {
    /**
     * Derived from the subclass and not stored, so Gson, which reads backing fields, does not
     * serialise it; the sealed when needs no else branch.
     */
    val category: String
        get() = when (this) {
            is IndividualInvoice -> "duplicate_uniform_invoice"
            is CompanyInvoice -> "triplicate_uniform_invoice"
            is DonationInvoice -> "donated_invoice"
        }

    data class IndividualInvoice(
        @field:SerializedName("email") val email: String? = null,
        @field:SerializedName("phone_barcode") val carrier: String? = null,
        @field:SerializedName("auto_brought_in") val setDefault: Boolean? = null
    ) : Invoice()

    data class CompanyInvoice(
        @field:SerializedName("email") val email: String? = null,
        @field:SerializedName("gui_number") val taxIdNumber: String? = null,
        @field:SerializedName("buyer_name") val companyName: String? = null,
        @field:SerializedName("auto_brought_in") val setDefault: Boolean? = null
    ) : Invoice()

    data class DonationInvoice(
        @field:SerializedName("love_code") val charityId: String?,
        @field:SerializedName("auto_brought_in") val setDefault: Boolean? = null
    ) : Invoice()
}

/**
 * Chooses the subclass by comparing category with the InvoiceInfo constants and passes the
 * personal or company email to match; a category that matches none of them, such as an
 * unrecognised string, yields null.
 */
fun InvoiceInfo.toInvoice(): Invoice? {
    return when (category) {
        InvoiceInfo.DUPLICATE_INVOICE ->
            Invoice.IndividualInvoice(personalEmail, carrier, autoBroughtIn)

        InvoiceInfo.TRIPLICATE_INVOICE ->
            Invoice.CompanyInvoice(companyEmail, taxIdNumber, companyName, autoBroughtIn)

        InvoiceInfo.DONATED_INVOICE ->
            Invoice.DonationInvoice(loveCode, autoBroughtIn)
        else -> null
    }
}
