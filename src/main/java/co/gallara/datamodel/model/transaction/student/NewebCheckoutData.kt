package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

data class NewebCheckoutData(
    @ApiField("order_number") val orderNumber: String?,
    @ApiField("code") val discountCode: String?,
    @ApiField("checkout_collection_id") val checkoutCollectionId: Int?,
    @ApiField("bundle_contents") val selectedContent: List<BundleContent>?,
    @ApiField("platform") val platform: String = "android",
    @ApiField("payment_type") val paymentType: String = "mmk",
    @ApiField("invoice_category") var invoiceCategory: String? = null,
    @ApiField("duplicate_uniform_invoice") var individualInvoice: Invoice.IndividualInvoice? = null,
    @ApiField("triplicate_uniform_invoice") var companyInvoice: Invoice.CompanyInvoice? = null,
    @ApiField("donated_invoice") var donationInvoice: Invoice.DonationInvoice? = null
) {
    /**
     * Only the slot matching the invoice's subtype is replaced, and slots set by earlier calls
     * keep their values. A null invoice clears invoiceCategory but leaves every slot unchanged.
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
