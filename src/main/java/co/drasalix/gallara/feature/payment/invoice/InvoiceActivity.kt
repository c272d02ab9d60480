package co.drasalix.gallara.feature.payment.invoice

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import invoice.InvoiceSheetDialog
import invoice.InvoiceViewModel

/**
 * Host of the e-invoice sheets, started for a result by the checkout (PackageInfoSheetActivity)
 * with the current invoice info under "INVOICE_INFO". It has no content of its own: it opens the
 * invoice-type sheet, and the sheets set the result ("INVOICE_INFO") and finish it.
 */
class InvoiceActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(InvoiceViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setLayout(0, 0)
        viewModel.latestInvoiceInfo = intent.getParcelableExtra(INVOICE_INFO_KEY)
        if (savedInstanceState == null) {
            InvoiceSheetDialog.newInstance().show(supportFragmentManager, null)
        }
    }

    companion object {
        private const val INVOICE_INFO_KEY = "INVOICE_INFO"
    }
}
