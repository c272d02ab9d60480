package co.drasalix.gallara.feature.payment.delivery

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import delivery.AddressDrawerDialog
import delivery.DeliveryViewModel

/**
 * Host of the delivery-address sheet, started for a result by the checkout
 * (PackageInfoSheetActivity) with the current delivery info under "DELIVERY_INFO". It has no
 * content of its own: the sheet sets the result ("DELIVERY_INFO") and finishes it.
 */
class DeliveryActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[DeliveryViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setLayout(0, 0)
        intent.getParcelableExtra<co.gallara.datamodel.model.transaction.student.DeliveryInfo>(DELIVERY_INFO_KEY)?.let {
            viewModel.latestDeliveryInfoEvent.value = it
        }
        // The sheet's cities, towns and texts come from the server's delivery detail.
        viewModel.fetch()
        if (savedInstanceState == null) {
            AddressDrawerDialog.newInstance().show(supportFragmentManager, null)
        }
    }

    companion object {
        private const val DELIVERY_INFO_KEY = "DELIVERY_INFO"
    }
}
