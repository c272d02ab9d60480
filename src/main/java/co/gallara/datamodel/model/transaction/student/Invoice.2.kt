package co.gallara.datamodel.model.transaction.student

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
