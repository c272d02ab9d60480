/*
 * Carries checkout data for Gson using snake_case keys: a payment nonce, optional order, discount
 * and bundle details, and invoice details filled in through updateInvoice.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class BraintreeCheckoutData(
    @field:SerializedName("payment_method_nonce") val nonce: String,

    @field:SerializedName("order_number") val orderNumber: String?,

    @field:SerializedName("code") val discountCode: String?,

    @field:SerializedName("checkout_collection_id") val checkoutCollectionId: Int?,

    @field:SerializedName("bundle_contents") val selectedContent: List<BundleContent>?,

    @field:SerializedName("invoice_category") var invoiceCategory: String? = null,

    @field:SerializedName("duplicate_uniform_invoice") var individualInvoice: Invoice.IndividualInvoice? = null,

    @field:SerializedName("triplicate_uniform_invoice") var companyInvoice: Invoice.CompanyInvoice? = null,

    @field:SerializedName("donated_invoice") var donationInvoice: Invoice.DonationInvoice? = null
) {
    /**
     * Stores the invoice in the field that matches its subtype and copies its category into
     * invoiceCategory. The other two invoice fields keep whatever they held before.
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
            // A null invoice changes no invoice field, but invoiceCategory is still reset to null
            // below.
            null -> {}
        }
        invoiceCategory = invoice?.category
    }
}
