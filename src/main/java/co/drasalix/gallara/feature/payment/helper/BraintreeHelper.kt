/*
 * Runs a Braintree Drop-in payment for an activity. setup removes any existing BraintreeFragment,
 * fetches a client token from PurchaseRepository when none is cached, creates a new fragment and
 * calls fetchDropInResult, whose success marks the helper prepared and runs the stored success
 * action. purchase waits on or starts that setup through isPreparing and isPrepared, then launches
 * Drop-in under DROP_IN_REQUEST with a cart built from the package's braintree payment method. The
 * activity's result must reach handleActivityResult, which turns the nonce into a PurchaseReceipt
 * or reports cancel or error through onPaymentCanceled and onPaymentError.
 */
package co.drasalix.gallara.feature.payment.helper

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.util.Version
import co.gallara.datamodel.model.transaction.student.Package
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.dropin.DropInRequest
import com.braintreepayments.api.dropin.DropInResult
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.google.android.gms.wallet.Cart
import com.google.android.gms.wallet.LineItem

abstract class BraintreeHelper : PaymentHelperTemplate {
    /**
     * Held only between setups; each setup removes it and a new one is created from the token.
     */
    private var braintreeFragment: BraintreeFragment? = null

    /**
     * Cached across setups and fetched only while null or empty.
     */
    private var clientToken: String? = null
    private var purchaseItem: Package? = null
    /**
     * Run once the Drop-in result arrives; purchase replaces it during a setup so that the
     * purchase retries when the setup finishes.
     */
    private var setupSuccessAction: (() -> Unit)? = null

    private var isPrepared = false
    private var isPreparing = false
    /**
     * Decides whether errors from fetchDropInResult are reported or only printed.
     */
    private var isPurchase = false

    override fun setup(activity: FragmentActivity, successAction: () -> Unit) {
        isPrepared = false
        isPreparing = true
        setupSuccessAction = successAction

        // Looks the fragment up by its tag when none is held, so one left in the activity's
        // fragment manager is removed before a new one is made.
        braintreeFragment = braintreeFragment
            ?: activity.fragmentManager.findFragmentByTag("com.braintreepayments.api.BraintreeFragment") as? BraintreeFragment
        braintreeFragment?.removeIfAdded()
        braintreeFragment = null

        // Local function passed by reference, so it runs immediately with a cached token or later
        // from the token callback.
        fun prepareBraintree() {
            try {
                braintreeFragment = BraintreeFragment.newInstance(activity, clientToken)
                fetchDropInResultFromBraintree(activity)
            } catch (e: InvalidArgumentException) {
                e.printStackTrace()
            }
        }

        if (clientToken.isNullOrEmpty()) {
            fetchClientToken(::prepareBraintree)
        } else {
            prepareBraintree()
        }
    }

    private fun fetchClientToken(action: () -> Unit) {
        PurchaseRepository.getInstance().getBraintreeClientToken(object : LoadDataCallback<String> {
            override fun onDataLoaded(data: String) {
                clientToken = data
                action()
            }

            // An API error without a message triggers no callback.
            override fun onApiError(msg: String?) {
                msg?.let { onPaymentError(it) }
            }

            override fun onNetworkError() {
                // A network error is reported as a cancel, not as an error.
                onPaymentCanceled()
            }
        })
    }

    private fun fetchDropInResultFromBraintree(activity: FragmentActivity) {
        // Skips the fetch when the activity is finishing or there is no token.
        if (!activity.isFinishing) {
            if (!clientToken.isNullOrEmpty()) {
                DropInResult.fetchDropInResult(
                    activity, clientToken,
                    object : DropInResult.DropInResultListener {
                        // The result itself is ignored; its arrival only marks the helper ready.
                        override fun onResult(result: DropInResult) {
                            isPreparing = false
                            isPrepared = true
                            setupSuccessAction?.invoke()
                        }

                        override fun onError(exception: Exception) {
                            exception.printStackTrace()
                            if (isPurchase) {
                                onPaymentError(exception.localizedMessage)
                            }
                        }
                    })
            }
        }
    }


    override fun purchase(activity: FragmentActivity, pack: Package) {
        isPurchase = true

        // If setup is in flight, the pending action becomes a retry of this purchase; otherwise a
        // new setup is started with that retry. The retry then finds isPrepared true and continues
        // past this block.
        if (!isPrepared) {
            if (isPreparing) {
                setupSuccessAction = {
                    purchase(activity, pack)
                }
            } else {
                setup(activity) {
                    purchase(activity, pack)
                }
            }
            return
        }

        // Kept so handleActivityResult can attach the package to the receipt.
        purchaseItem = pack

        activity.startActivityForResult(
            DropInRequest()
                .clientToken(clientToken)
                .disablePayPal()
                .androidPayCart(getAndroidCartByPackage(pack))
                .getIntent(activity),
            DROP_IN_REQUEST
        )
    }

    /**
     * Builds a one-item cart from the braintree method; a price whose toString is "9.99" gives a
     * total, unit price and line total of "9.99" with quantity "1".
     */
    private fun getAndroidCartByPackage(pack: Package): Cart {
        val method = pack.findPaymentMethodByName("braintree")
        return Cart.newBuilder()
            .setCurrencyCode(method.currency)
            .setTotalPrice(method.price.toString())
            .addLineItem(
                LineItem.newBuilder()
                    .setCurrencyCode(method.currency)
                    .setDescription(pack.shortDescription)
                    .setQuantity("1")
                    .setUnitPrice(method.price.toString())
                    .setTotalPrice(method.price.toString())
                    .build()
            )
            .build()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DROP_IN_REQUEST) {
            // Any result code other than OK or CANCELED is treated as an error carried in the
            // EXTRA_ERROR extra.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val result = data?.getParcelableExtra<DropInResult>("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT")
                    val nonce = result?.paymentMethodNonce?.nonce
                    Log.d("Braintree", "Drop in payment type: ${result?.paymentMethodType?.canonicalName}")

                    postPurchaseReceipt(PurchaseReceipt().apply {
                        // Under UAT the fixed test nonce string is sent in place of the nonce
                        // returned by Drop-in.
                        braintreeReceipt = if (Version.isUat()) "fake-valid-nonce" else nonce
                        purchasedPackage = purchaseItem
                    })
                    // Cleared after posting, so a later result does not reuse this package.
                    purchaseItem = null
                }
                Activity.RESULT_CANCELED -> {
                    onPaymentCanceled()
                }
                else -> {
                    //Exception
                    val error = data?.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR") as Exception
                    onPaymentError(error.localizedMessage)
                }
            }
        }
    }

    /**
     * Removes the fragment synchronously: commitNow on Nougat and above, and commit followed by
     * executePendingTransactions below, so it is gone before a new one is created.
     */
    private fun BraintreeFragment.removeIfAdded() {
        if (isAdded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //Nougat and above
                activity.fragmentManager.beginTransaction().remove(this).commitNow()
            } else {
                //Below Nougat
                val fragmentManager = activity.fragmentManager
                fragmentManager.beginTransaction().remove(this).commit()
                fragmentManager.executePendingTransactions()
            }
        }
    }

    companion object {
        /**
         * Matched in handleActivityResult; results with other request codes are ignored there.
         */
        private const val DROP_IN_REQUEST = 100
    }
}
