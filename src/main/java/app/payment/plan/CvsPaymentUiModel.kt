/*
 * Holds the display fields of one convenience-store payment receipt. CvsPaymentViewModel builds
 * one per payment and sets only the fields that payment type uses, leaving the rest null or false.
 */
package app.payment.plan

import android.graphics.Bitmap
import co.gallara.datamodel.model.transaction.student.DeliveryInfo

data class CvsPaymentUiModel(val paymentType: CvsPaymentViewModel.PaymentType) {
    var isAppbarTitleVisibility: Boolean = false
    var shareText: String? = null
    var title : String? = null
    var description : String? = null
    var image : Bitmap? = null
    var paymentCode : String? = null
    var packageTitle : String? = null
    var howToPayUrl : String? = null
    var total : String? = null
    var expireDate : String? = null
    var buyerName : String? = null
    var merchant : String? = null
    var paymentMethod : String? = null
    var deliveryInfo: DeliveryInfo? = null
    var isPaysleLogoVisibility : Boolean = false
}
