/*
 * Shows a payment for the user to present: the price, due date, package name and a QR image
 * decoded from Base64. While it is open, the window is set to full brightness, screenshots are
 * blocked and the screen stays on. onDestroy sets the brightness back to -1.
 */
package co.drasalix.gallara.feature.payment.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.WindowManager
import co.drasalix.gallara.R
import app.base.BaseActivity
import app.ui3.getFormatDateTime
import app.ui3.formatPrice
import co.gallara.datamodel.model.transaction.student.PayslePayment
import kotlinx.android.synthetic.main.activity_paysle_payment.*

class PayslePaymentActivity : BaseActivity() {

    // The value is null if the extra is missing. In that case no details are bound, but the close
    // button still works.
    private val payment by lazy { intent.extras?.getParcelable<PayslePayment>("PARCELABLE_PACKAGE") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paysle_payment)
        val layoutParams = window.attributes
        layoutParams.screenBrightness = 1f
        // Full brightness, no screenshots and screen kept on while the code is shown
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        bindPaymentDetails()
    }

    override fun onDestroy() {
        val layoutParams = window.attributes
        // -1 is Android's "no override" value, which hands brightness back to the user's system
        // setting.
        layoutParams.screenBrightness = -1f
        super.onDestroy()
    }

    private fun bindPaymentDetails() {
        payment?.let {
            total.text = formatPrice(it.currency, it.price)
            dueDate.text = getFormatDateTime(it.expireDate)
            packageTitle.text = it.packageName
            qrCode.setImageBitmap(createQrBitmap(it.barcodeImage, it.width, it.height))
        }

        closeButton.setOnClickListener {
            onBackPressed()
        }
    }

    // Returns null for an empty string or any decoding failure. setImageBitmap(null) then leaves
    // the QR view empty.
    private fun createQrBitmap(qrImageBase64: String, width: Int, height: Int): Bitmap? {
        try {
            if (qrImageBase64.isNotEmpty()) {
                val decodedByteArray = Base64.decode(qrImageBase64, Base64.DEFAULT)
                val scaleOptions = BitmapFactory.Options()
                // Decodes at half size on each axis. For example, a 400×400 image decodes to
                // 200×200 and is then scaled to width×height.
                scaleOptions.inSampleSize = 2
                var bitmap = BitmapFactory.decodeByteArray(
                    decodedByteArray,
                    0, decodedByteArray.size,
                    scaleOptions
                )
                // Without filtering, module edges stay sharp when the image is enlarged.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
                return bitmap
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
