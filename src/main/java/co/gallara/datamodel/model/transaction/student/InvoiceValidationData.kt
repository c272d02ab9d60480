/*
 * Gson model that pairs an invoice category with individual or company invoice details, stored
 * under keys equal to InvoiceInfo.DUPLICATE_INVOICE and TRIPLICATE_INVOICE. Both details default
 * to null.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class InvoiceValidationData(
        @SerializedName("invoice_category") val category: String,
        @SerializedName("duplicate_uniform_invoice") val individualInvoice: Invoice.IndividualInvoice? = null,
        @SerializedName("triplicate_uniform_invoice") val companyInvoice: Invoice.CompanyInvoice? = null
)
