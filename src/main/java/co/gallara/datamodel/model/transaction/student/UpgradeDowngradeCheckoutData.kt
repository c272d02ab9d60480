package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as c_2

data class UpgradeDowngradeCheckoutData(
    @c_2("action") val action: String,
    @c_2("original_plan_id") val originalPlanId: Int,
    @c_2("payment_method_nonce") val nonce: String,
    @c_2("payment_method_id") val paymentMethodId: Int,
    @c_2("code") val code: String?,
    @c_2("invoice_category") var invoiceCategory: String? = null,
    @c_2("duplicate_uniform_invoice") var individualInvoice: Invoice.IndividualInvoice? = null,
    @c_2("triplicate_uniform_invoice") var companyInvoice: Invoice.CompanyInvoice? = null,
    @c_2("donated_invoice") var donationInvoice: Invoice.DonationInvoice? = null
){
    /**
     * Stores the invoice in the field for its subtype. Fields of the other subtypes keep whatever
     * an earlier call put there.
     */
    fun updateInvoice(invoice: Invoice?){
        if (invoice is Invoice.IndividualInvoice) {
            individualInvoice = invoice
        } else if (invoice is Invoice.CompanyInvoice) {
            companyInvoice = invoice
        }else if(invoice is Invoice.DonationInvoice){
            donationInvoice = invoice
        }
        // A null invoice changes no invoice field but clears the category.
        invoiceCategory = invoice?.category
    }

}
