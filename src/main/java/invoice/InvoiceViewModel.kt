/*
 * Sends invoice details for server-side validation and reports the outcome for each field through
 * single-shot events. checkInvoiceValidation builds an individual payload (email, carrier) or a
 * company payload (email, tax number) from the type's isDuplicate flag. It posts that payload
 * inside sendApi, then emits the extracted message on the event that matches the type. A null
 * emitted value means there is no API error message to show.
 */
package invoice

import android.app.Application
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.payment.helper.PurchaseRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.transaction.student.Invoice
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import co.gallara.datamodel.model.transaction.student.InvoiceValidationData

class InvoiceViewModel(application: Application) : BaseLoadingViewModel(application) {

    var latestInvoiceInfo: InvoiceInfo? = null

    val invalidEmailEvent = SingleLiveEvent<String?>()
    val invalidCarrierEvent = SingleLiveEvent<String?>()
    val invalidTaxNumberEvent = SingleLiveEvent<String?>()

    private val invoiceRepository = PurchaseRepository.getInstance()

    /**
     * Yields the API error text only for an ApiException. An UnknownException fires
     * noInternetEvent and yields null, as does a success, so observers receive null in those
     * cases.
     */
    private fun extractErrorMessage(result: Result<Void?>): String? {
        if (result is Result.Failure) {
            when (val exception: Exception = result.exception) {
                is ApiException -> return exception.message
                is UnknownException -> noInternetEvent.call()
            }
        }
        return null
    }

    fun checkInvoiceValidation(type: InvoiceValidationType, email: String? = null, carrier: String? = null, taxNumber: String? = null) {
        val data = if (type.isDuplicate) {
            InvoiceValidationData("duplicate_uniform_invoice", Invoice.IndividualInvoice(email, carrier))
        } else {
            InvoiceValidationData("triplicate_uniform_invoice", companyInvoice = Invoice.CompanyInvoice(email, taxNumber))
        }
        sendApi {
            val result: Result<Void?> = invoiceRepository.postInvoiceValidation(data)
            when (type) {
                InvoiceValidationType.INDIVIDUAL_EMAIL -> {
                    invalidEmailEvent.setValue(extractErrorMessage(result))
                }
                InvoiceValidationType.CARRIER -> {
                    invalidCarrierEvent.setValue(extractErrorMessage(result))
                }
                InvoiceValidationType.COMPANY_EMAIL -> {
                    // Both email types share invalidEmailEvent, so the email field reacts the same
                    // way for individual and company invoices.
                    invalidEmailEvent.setValue(extractErrorMessage(result))
                }
                InvoiceValidationType.TAX_NUMBER -> {
                    invalidTaxNumberEvent.setValue(extractErrorMessage(result))
                }
            }
        }
    }

    /**
     * isDuplicate picks the payload: INDIVIDUAL_EMAIL and CARRIER send an individual invoice,
     * COMPANY_EMAIL and TAX_NUMBER a company invoice.
     */
    enum class InvoiceValidationType(val isDuplicate: Boolean) {
        INDIVIDUAL_EMAIL(true), CARRIER(true), COMPANY_EMAIL(false), TAX_NUMBER(false)
    }
}
