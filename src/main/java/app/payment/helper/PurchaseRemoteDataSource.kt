/*
 * Gathers the app's payment, plan and delivery endpoints, spread over four API versions, into one
 * data source that the payment code calls. Most methods are suspend functions: each builds a fresh
 * client, sends one request inside safeApiCall and turns the response into a Result with
 * getResult, which may pick one field of the body, or with getNoDataResult when only success
 * matters. Region, store filter and sender info are read from AppPrefs at call time, so those must
 * be set before a call. The two Adyen methods block on execute() and return the raw Response
 * instead.
 */
package app.payment.helper

import android.os.Build
import app.architecture.Result
import app.architecture.safeApiCall
import app.camera.getScreenHeight
import app.camera.getScreenWidth
import app.config2.AppPrefs
import app.ui3.appCxt
import architecture.getNoDataResult
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.apimodule.debugger.ApiV5
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.home.HomeSpecialOfferData
import co.gallara.datamodel.model.plan.PlanSectionData
import co.gallara.datamodel.model.transaction.student.BraintreeCheckoutData
import co.gallara.datamodel.model.transaction.student.BundleContent
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionListData
import co.gallara.datamodel.model.transaction.student.Delivery
import co.gallara.datamodel.model.transaction.student.DeliveryDetail
import co.gallara.datamodel.model.transaction.student.DiscountVerify
import co.gallara.datamodel.model.transaction.student.GoogleCheckoutData
import co.gallara.datamodel.model.transaction.student.Invoice
import co.gallara.datamodel.model.transaction.student.InvoiceValidationData
import co.gallara.datamodel.model.transaction.student.LatestDeliveryInfo
import co.gallara.datamodel.model.transaction.student.NewebCheckoutData
import co.gallara.datamodel.model.transaction.student.Payment
import co.gallara.datamodel.model.transaction.student.PaymentData
import co.gallara.datamodel.model.transaction.student.PendingData
import co.gallara.datamodel.model.transaction.student.PendingPayment
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.UpgradeDowngradeCheckoutData
import co.gallara.datamodel.model.transaction.student.UpgradeDowngradeData
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.android.billingclient.api.Purchase
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import kotlin.math.roundToInt
import org.json.JSONObject
import retrofit2.Response

/**
 * Has no fields; every value comes from parameters or from AppPrefs at the moment of each call.
 */
class PurchaseRemoteDataSource {

    /**
     * A new client is built on every call, so each request carries the AppPrefs.getSenderInfo() current
     * at that moment.
     */
    private fun createApiV2() = ApiV2.create(AppPrefs.getSenderInfo())

    private fun createApiV3() = ApiV3.create(AppPrefs.getSenderInfo())

    private fun createApiV4() = ApiV4.create(AppPrefs.getSenderInfo())

    private fun createApiV5() = ApiV5.create(AppPrefs.getSenderInfo())

    /**
     * The body stays a raw JsonElement, so reading the payment method structure is left to the
     * caller.
     */
    suspend fun getAdyenPaymentMethods(currency: String): Result<JsonElement> = safeApiCall {
        createApiV3().getAdyenPaymentMethods(currency)
            .getResult()
    }

    suspend fun getBraintreeClientToken(): Result<String> =
        safeApiCall {
            // The lambda keeps only clientToken, so the caller never sees the rest of the body.
            createApiV2().getBraintreeClientToken()
                .getResult { it.clientToken }
        }

    suspend fun getDeliveryDetail(): Result<DeliveryDetail> = safeApiCall {
        // The region is sent as its value property, while getHomeSpecialOffers and
        // getDordeMexPlans send toString(), so changing one form leaves the others as they are.
        createApiV5().getDeliveryDetail(AppPrefs.getRegion().value)
            .getResult()
    }

    suspend fun getHomeSpecialOffers(couponId: Int? = null): Result<HomeSpecialOfferData> =
        safeApiCall {
            // couponId defaults to null and is passed through unchanged.
            createApiV3().getHomePageSpecialOffers(AppPrefs.getRegion().toString(), couponId)
                .getResult()
        }

    suspend fun getLatestDeliveryInfo(): Result<LatestDeliveryInfo> = safeApiCall {
        createApiV5().getLatestDeliveryInfo()
            .getResult()
    }

    suspend fun getMoreCheckoutCollectionsByCheckoutCollectionId(checkoutCollectionId: Int): Result<CheckoutCollectionListData> =
        safeApiCall {
            createApiV4().getAddOnCheckoutCollections(checkoutCollectionId = checkoutCollectionId)
                .getResult()
        }

    suspend fun getMoreCheckoutCollectionsByPlanId(planId: Int): Result<CheckoutCollectionListData> =
        safeApiCall {
            createApiV4().getAddOnCheckoutCollections(planId)
                .getResult()
        }

    suspend fun getPlan(planId: Int): Result<Plan> = safeApiCall {
        // The !! throws inside the safeApiCall block when the body has no plan, so a null Plan
        // never reaches the caller's Result.
        createApiV3().getPlan(planId)
            .getResult { it.plan!! }
    }

    suspend fun getPlanSections(): Result<PlanSectionData> = safeApiCall {
        // storeSelectedFilterId is read now, so a filter picked just before the call is the one
        // sent.
        createApiV4().getPlanSections(AppPrefs.getRegion().value, AppPrefs.storeSelectedFilterId)
            .getResult()
    }

    suspend fun getDordeMexPlans(): Result<CheckoutCollectionListData> = safeApiCall {
        createApiV4().getAddOnCheckoutCollections(dordeMexRegionName = AppPrefs.getRegion().toString())
            .getResult()
    }

    suspend fun getUpgradeDowngradeDataByBillingHistoryId(
        billingHistoryId: Int, couponCode: String
    ): Result<UpgradeDowngradeData> =
        safeApiCall {
            createApiV3().getUpgradeDowngradePlansByBillHistoryId(billingHistoryId, couponCode)
                .getResult()
        }

    suspend fun getUpgradeDowngradeDataByPlanId(
        planId: Int, couponCode: String
    ): Result<UpgradeDowngradeData> =
        safeApiCall {
            createApiV3().getUpgradeDowngradePlansByPlanId(planId, couponCode)
                .getResult()
        }

    /**
     * execute() blocks the calling thread and can throw IOException, so callers must run this off
     * the main thread and check the returned Response themselves.
     */
    @Throws(IOException::class)
    fun postAdyenPaymentCheckoutSync(
        orderNumber: String, paymentMethod: JsonObject, returnUrl: String
    ): Response<BaseResponse<JsonElement>> {
        val body = JsonObject()
        body.addProperty("order_number", orderNumber)
        body.addProperty("return_url", returnUrl)
        // The caller's payment method object is nested unchanged under adyen_payment_method.
        body.add("adyen_payment_method", paymentMethod)
        return createApiV3().postAdyenPaymentCheckoutSync(body).execute()
    }

    /**
     * Built like the checkout body, with the detail object nested under adyen_detail; execute()
     * also blocks here.
     */
    fun postAdyenPaymentSubmitDetailSync(orderNumber: String, detail: JsonObject): Response<BaseResponse<JsonElement>> {
        val body = JsonObject()
        body.addProperty("order_number", orderNumber)
        body.add("adyen_detail", detail)
        return createApiV3().postAdyenPaymentSubmitDetailSync(body).execute()
    }

    suspend fun postBraintreeChangePlan(
        nonce: String,
        planId: Int,
        deviceData: String,
        oldTransitionId: Int,
        couponCode: String?,
        invoice: Invoice?
    ): Result<Subscription> =
        safeApiCall {
            // Arguments are positional, so their order must match the UpgradeDowngradeCheckoutData
            // constructor.
            UpgradeDowngradeCheckoutData(
                nonce,
                planId,
                deviceData,
                oldTransitionId,
                couponCode
            ).apply {
                // The invoice is attached before the request is sent, and a null invoice is handed
                // to updateInvoice as it is.
                updateInvoice(invoice)
            }.let {
                // Only the subscription field of the body becomes the Result.
                createApiV3().postBraintreeChangePlan(it)
                    .getResult { it.subscription }
            }
        }

    suspend fun postBraintreeCheckout(
        nonce: String,
        deviceData: String?,
        couponCode: String?,
        couponId: Int?,
        planIds: List<BundleContent>?,
        invoice: Invoice?
    ): Result<Subscription> =
        safeApiCall {
            BraintreeCheckoutData(
                nonce,
                deviceData,
                couponCode,
                couponId,
                planIds
            ).apply {
                updateInvoice(invoice)
            }.let {
                // The V4 gateway endpoint answers with saleItem, which becomes the Subscription
                // returned.
                createApiV4().postBraintreeGatewayCheckout(it)
                    .getResult { it.saleItem }
            }
        }

    suspend fun postBuildPending(
        planId: Int,
        couponId: Int?,
        planIds: List<BundleContent>?,
        delivery: Delivery?
    ): Result<PendingPayment> =
        safeApiCall {
            // Unlike the checkout methods, a pending order carries a delivery but no invoice.
            PendingData(planId, couponId, planIds, delivery).let {
                createApiV3().postBuildPending(it)
                    .getResult { it.pending }
            }
        }

    /**
     * getNoDataResult yields a Result with no payload, so the caller learns only whether the phone
     * check passed.
     */
    suspend fun postCheckDeliveryPhone(phone: String): Result<Void?> = safeApiCall {
        createApiV5().postCheckDeliveryPhone(phone)
            .getNoDataResult()
    }

    suspend fun postDiscountVerify(couponCode: String, planId: Int): Result<DiscountVerify> =
        safeApiCall {
            createApiV3().postDiscountVerify(couponCode, planId)
                .getResult()
        }

    suspend fun postGoogleCheckout(
        productId: String?,
        purchase: Purchase,
        couponId: Int?,
        planIds: List<BundleContent>?
    ): Result<Subscription> =
        safeApiCall {
            // The purchase JSON string is parsed so it is sent as a nested object rather than a
            // quoted string; asJsonObject throws if the text is not a JSON object.
            val originalJson = JsonParser().parse(purchase.originalJson).asJsonObject
            createApiV4().postGoogleCheckout(GoogleCheckoutData(
                productId,
                purchase.orderId,
                originalJson,
                couponId,
                planIds
            ))
                .getResult { it.saleItem }
        }

    suspend fun postGoogleSyncReceipts(purchases: List<Purchase>): Result<Int> =
        safeApiCall {
            // Receipts keep the order of the purchases list, and an empty list sends an empty
            // array.
            val purchaseJsonArray = JsonArray()
            purchases.forEach { purchase ->
                JsonParser().parse(purchase.originalJson).apply {
                    purchaseJsonArray.add(this)
                }
            }

            JsonObject().apply {
                // The whole receipt array goes under the single key android_datas, and the Int the
                // server returns is passed on as is.
                add("android_datas", purchaseJsonArray)
            }.let {
                createApiV3().postSyncGoogleHistoryPurchases(it)
                    .getResult()
            }
        }

    suspend fun postInvoiceValidation(invoice: InvoiceValidationData): Result<Void?> =
        safeApiCall {
            // Only success or failure comes back; no validated data is returned.
            createApiV4().postInvoiceValidation(invoice)
                .getNoDataResult()
        }

    suspend fun postLGDiscountVerify(couponCode: String, planId: Int): Result<DiscountVerify> =
        safeApiCall {
            // Takes and returns the same types as postDiscountVerify but calls a separate
            // endpoint.
            createApiV3().postLGDiscountVerify(couponCode, planId)
                .getResult()
        }

    suspend fun postNewebCheckout(
        token: String?, selectPayment: String?, couponId: Int?, planIds: List<BundleContent>?, invoice: Invoice?
    ): Result<PaymentData> =
        safeApiCall {
            // The whole PaymentData body is returned, not one field of it.
            NewebCheckoutData(token, selectPayment, couponId, planIds).apply {
                updateInvoice(invoice)
            }.let {
                createApiV4().postNewebCheckout(it)
                    .getResult()
            }
        }

    suspend fun postPaysleCheckout(venderId: String): Result<Payment> =
        safeApiCall {
            val windowWidth = getScreenWidth()
            val windowHeight = getScreenHeight()
            // The dpi is rounded to the nearest whole number, so 420.5 becomes 421 and 420.4
            // becomes 420.
            val xdpi = appCxt().resources.displayMetrics.xdpi.roundToInt()
            val ydpi = appCxt().resources.displayMetrics.ydpi.roundToInt()

            // The device details are built as a JSONObject and then turned into a string, so the
            // request gets them as one text value.
            val barcodeInfo = JSONObject().apply {
                put("win_width", windowWidth)
                put("win_height", windowHeight)
                put("device_name", Build.MODEL)
                put("os_version", Build.VERSION.RELEASE)
                put("xdpi", xdpi)
                put("ydpi", ydpi)
            }.let {
                it.toString()
            }
            // The vendor id and the device info string go out together; only the payment field is
            // kept.
            createApiV3().postPaysleCheckout(venderId, barcodeInfo)
                .getResult { it.payment }
        }
}
