/*
 * Builds a CvsPaymentUiModel from a CvsPayment during construction. Init calls populateUiModel,
 * which picks a branch by the payment subtype and fills only the fields that subtype supplies.
 * Each branch gets the receipt image from a different source: a QR code drawn from the write-off
 * string, a bundled store logo, or a Base64 barcode image scaled to a given size. The image
 * helpers swallow their failures and return null, so the image may be null in any branch.
 */
package app.payment.plan

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import app.config.WebLinks
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui2.BaseViewModel
import app.ui2.dp
import app.ui3.formatPrice
import app.ui3.CommonUtils
import app.ui3.getDrawable
import app.ui3.getFormatDateTime
import app.ui3.getFormatTime12Hour
import app.ui3.getFormatYearDate
import app.ui3.getString
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import co.gallara.datamodel.model.transaction.student.CvsPayment
import java.util.Locale

class CvsPaymentViewModel(
    application: Application,
    val payment: CvsPayment?
) : BaseViewModel(application) {

    /**
     * Stays null when payment is null, because populateUiModel returns before it assigns anything.
     */
    var uiModel: CvsPaymentUiModel? = null

    /**
     * uiModel is declared above this block, so its null initializer runs first and does not
     * overwrite what populateUiModel assigns.
     */
    init {
        populateUiModel()
    }

    enum class PaymentType {
        NEWEB, PAYSLE, ADYEN
    }

    /**
     * Returns a 132 dp square image, or null when content is empty or encoding throws WriterException before
     * the bitmap is created.
     */
    private fun createQrBitmap(content: String): Bitmap? {
        // Both sides are converted from dp, so the bitmap's pixel size depends on screen density.
        val width = 132.dp()
        val height = 132.dp()
        var bitmap: Bitmap? = null
        if (content.isNotEmpty()) {
            try {
                val bitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, null)
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        // Copies the bit matrix one pixel at a time: black where a bit is set,
                        // white otherwise.
                        bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Decodes a Base64 image and stretches it to exactly width by height without filtering.
     * Returns null for empty input, or when decoding or scaling throws an exception.
     */
    private fun createBarcodeBitmap(encodeString: String, width: Int, height: Int): Bitmap? {
        if(encodeString.isNotEmpty())try{
            val bytes = Base64.decode(encodeString, Base64.DEFAULT)
            val option = BitmapFactory.Options().apply {
                // Decodes at half the source width and height, a quarter of the pixels, before
                // scaling to the target size.
                inSampleSize = 2
            }
            return Bitmap.createScaledBitmap(
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, option),
                width, height, false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Maps the Adyen payment method type to a bundled store logo. Any other type, or a drawable
     * that fails to load, gives null.
     */
    private fun loadAdyenLogo(payment: CvsPayment.AdyenPayment) : Bitmap?{
        when(payment.action.paymentMethodType){
            "doku_indomaret" ->
              return getDrawable(DrawableIds.ic_logo_indomaret)?.toBitmap()
            "doku_alfamart" ->
              return getDrawable(DrawableIds.ic_logo_alfamart)?.toBitmap()
        }
        return null
    }

    private fun populateUiModel() {
        if (payment == null) return
        when (payment) {
            is CvsPayment.NewebPayment -> {
                CvsPaymentUiModel(PaymentType.NEWEB).also {
                    // Only the Neweb receipt shows the app bar title and carries share text, which
                    // here is the order number.
                    it.isAppbarTitleVisibility = true
                    it.shareText = payment.orderNumber
                    it.title = getString(StringResourceIds.common_thank)
                    it.description = getString(StringResourceIds.payment_receipt_desc)
                    // The same write-off string drives both the QR image and the payment code
                    // text.
                    it.image = createQrBitmap(payment.writeOff)
                    it.paymentCode = CommonUtils.formatStringTo4DigitGroups(payment.writeOff)
                    it.howToPayUrl = WebLinks.paymentTutorialLink
                    it.packageTitle = payment.packageName
                    it.total = formatPrice(payment.currency, payment.price)
                    it.expireDate = getFormatDateTime(payment.expireDate)
                    it.paymentMethod = getString(StringResourceIds.payment_option_cvs)
                    it.deliveryInfo = payment.deliveryInfo
                }.let { uiModel = it }
            }
            is CvsPayment.AdyenPayment -> {
                CvsPaymentUiModel(PaymentType.ADYEN).also {
                    it.title = getString(StringResourceIds.payment_conveniencestore_title)
                    it.description = getString(StringResourceIds.payment_receipt_desc)
                    // The Adyen image is a store logo, not a code, so the reference set as
                    // paymentCode is what identifies the payment.
                    it.image = loadAdyenLogo(payment)
                    it.paymentCode = CommonUtils.formatStringTo4DigitGroups(payment.action.reference)
                    it.howToPayUrl = "https://support.example/hc/id/articles/5067717016601"
                    it.packageTitle = payment.packageName
                    // Uses the display currency and converts the amount value to Float before
                    // formatting.
                    it.total = formatPrice(payment.displayCurrency, payment.action.totalAmount.value.toFloat())
                    val dateStr = getFormatYearDate(payment.action.expiresAt)
                    // Date and time are formatted separately and joined with a newline. The time
                    // is lower-cased with Locale.ROOT, so the result does not follow the device
                    // locale's case rules.
                    val timeStr = getFormatTime12Hour(payment.action.expiresAt).toLowerCase(Locale.ROOT)
                    it.expireDate = "$dateStr\n$timeStr"
                    it.buyerName = payment.action.shopperName
                    it.merchant = payment.action.merchantName
                }.let { uiModel = it }
            }
            is CvsPayment.PayslePayment -> {
                CvsPaymentUiModel(PaymentType.PAYSLE).also {
                    it.title = getString(StringResourceIds.payment_paysle_thanks)
                    it.description = getString(StringResourceIds.payment_paysle_receipt_desc)
                    // Paysle sets no payment code. Its image is the decoded barcode, scaled to the
                    // payment's own width and height.
                    it.image = createBarcodeBitmap(payment.barcodeImage, payment.width, payment.height)
                    it.packageTitle = payment.packageName
                    it.total = formatPrice(payment.currency, payment.price)
                    it.expireDate = getFormatDateTime(payment.expireDate)
                    it.isPaysleLogoVisibility = true
                }.let { uiModel = it }
            }
        }
    }
}
