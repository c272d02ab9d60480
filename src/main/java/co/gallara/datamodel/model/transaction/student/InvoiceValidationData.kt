package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The field keys reuse the category strings from InvoiceInfo.
 */
data class InvoiceValidationData(
        @ApiField("invoice_category") val category: String,
        @ApiField("duplicate_uniform_invoice") val individualInvoice: Invoice.IndividualInvoice? = null,
        @ApiField("triplicate_uniform_invoice") val companyInvoice: Invoice.CompanyInvoice? = null
)
