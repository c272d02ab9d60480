/*
 * Request body for an upgrade or downgrade checkout, serialized by Gson under the annotated
 * snake_case keys. The invoice slots start null and are filled later through updateInvoice, which
 * also copies the invoice's category.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class UpgradeDowngradeCheckoutData(
    @SerializedName("action") val action: String,
    @SerializedName("original_plan_id") val originalPlanId: Int,
    @SerializedName("payment_method_nonce") val nonce: String,
    @SerializedName("payment_method_id") val paymentMethodId: Int,
    @SerializedName("code") val code: String?,
    @SerializedName("invoice_category") var invoiceCategory: String? = null,
    @SerializedName("duplicate_uniform_invoice") var individualInvoice: Invoice.IndividualInvoice? = null,
    @SerializedName("triplicate_uniform_invoice") var companyInvoice: Invoice.CompanyInvoice? = null,
    @SerializedName("donated_invoice") var donationInvoice: Invoice.DonationInvoice? = null
){
    /**
     * Sets only the slot that matches the invoice's runtime type, and slots set by earlier calls
     * keep their values. A null invoice sets no slot and clears invoiceCategory.
     */
    fun updateInvoice(invoice: Invoice?){
        if (invoice is Invoice.IndividualInvoice) {
            individualInvoice = invoice
        } else if (invoice is Invoice.CompanyInvoice) {
            companyInvoice = invoice
        }else if(invoice is Invoice.DonationInvoice){
            donationInvoice = invoice
        }
        invoiceCategory = invoice?.category
    }

}
