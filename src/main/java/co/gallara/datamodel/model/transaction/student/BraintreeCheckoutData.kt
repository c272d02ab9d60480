package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

data class BraintreeCheckoutData(
    @field:ApiField("payment_method_nonce") val nonce: String,

    @field:ApiField("order_number") val orderNumber: String?,

    @field:ApiField("code") val discountCode: String?,

    @field:ApiField("checkout_collection_id") val checkoutCollectionId: Int?,

    @field:ApiField("bundle_contents") val selectedContent: List<BundleContent>?,

    @field:ApiField("invoice_category") var invoiceCategory: String? = null,

    @field:ApiField("duplicate_uniform_invoice") var individualInvoice: Invoice.IndividualInvoice? = null,

    @field:ApiField("triplicate_uniform_invoice") var companyInvoice: Invoice.CompanyInvoice? = null,

    @field:ApiField("donated_invoice") var donationInvoice: Invoice.DonationInvoice? = null
) {
    /**
     * Sets only the slot matching the invoice subtype, so other slots keep earlier values. A null
     * invoice sets no slot.
     */
    fun updateInvoice(invoice: Invoice?) {
        when (invoice) {
            is Invoice.IndividualInvoice -> {
                individualInvoice = invoice
            }
            is Invoice.CompanyInvoice -> {
                companyInvoice = invoice
            }
            is Invoice.DonationInvoice -> {
                donationInvoice = invoice
            }
            null -> {}
        }
        // Runs on every call, so a null invoice clears the category even though old slots stay
        // set.
        invoiceCategory = invoice?.category
    }
}
