package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

sealed class Invoice {
    /**
     * Derived from the subclass, not stored; because the class is sealed, adding a subclass breaks
     * this when until it gets a category.
     */
    val category: String
        get() = when (this) {
            is IndividualInvoice -> "duplicate_uniform_invoice"
            is CompanyInvoice -> "triplicate_uniform_invoice"
            is DonationInvoice -> "donated_invoice"
        }

    data class IndividualInvoice(
        @field:ApiField("email") val email: String? = null,
        @field:ApiField("phone_barcode") val carrier: String? = null,
        @field:ApiField("auto_brought_in") val setDefault: Boolean? = null
    ) : Invoice()

    data class CompanyInvoice(
        @field:ApiField("email") val email: String? = null,
        @field:ApiField("gui_number") val taxIdNumber: String? = null,
        @field:ApiField("buyer_name") val companyName: String? = null,
        @field:ApiField("auto_brought_in") val setDefault: Boolean? = null
    ) : Invoice()

    /**
     * charityId alone has no default, so callers must pass it, even as null.
     */
    data class DonationInvoice(
        @field:ApiField("love_code") val charityId: String?,
        @field:ApiField("auto_brought_in") val setDefault: Boolean? = null
    ) : Invoice()
}

/**
 * The category picks the subtype; null or any other string gives null.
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
