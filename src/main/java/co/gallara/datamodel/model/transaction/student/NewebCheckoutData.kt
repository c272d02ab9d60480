/*
 * Models the checkout request body that Gson serializes under the snake_case keys given in the
 * annotations. Platform and payment type default to fixed values. The invoice is kept in three
 * typed slots, one per Invoice subtype, plus a category string, and updateInvoice is the step that
 * fills a slot and the category together.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class NewebCheckoutData(
    @SerializedName("order_number") val orderNumber: String?,
    @SerializedName("code") val discountCode: String?,
    @SerializedName("checkout_collection_id") val checkoutCollectionId: Int?,
    @SerializedName("bundle_contents") val selectedContent: List<BundleContent>?,
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("payment_type") val paymentType: String = "mmk",
    @SerializedName("invoice_category") var invoiceCategory: String? = null,
    @SerializedName("duplicate_uniform_invoice") var individualInvoice: Invoice.IndividualInvoice? = null,
    @SerializedName("triplicate_uniform_invoice") var companyInvoice: Invoice.CompanyInvoice? = null,
    @SerializedName("donated_invoice") var donationInvoice: Invoice.DonationInvoice? = null
) {
    /**
     * Stores the invoice in the slot matching its subtype and copies its category. Slots filled by
     * an earlier call are not cleared, so switching subtypes leaves the old slot set. A null
     * invoice changes no slot and sets the category to null.
     */
    fun updateInvoice(invoice: Invoice?) {
        if (invoice is Invoice.IndividualInvoice) {
            individualInvoice = invoice
        } else if (invoice is Invoice.CompanyInvoice) {
            companyInvoice = invoice
        } else if (invoice is Invoice.DonationInvoice) {
            donationInvoice = invoice
        }
        invoiceCategory = invoice?.category
    }
}
