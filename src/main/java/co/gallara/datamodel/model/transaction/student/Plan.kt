/*
 * Holds one plan as decoded from JSON through Gson's SerializedName, imported here as ApiField,
 * and derives pricing from the plan's list of payment methods. Only methods whose platform equals
 * "android", ignoring case, take part in pricing. defaultPaymentMethod picks the cheapest of
 * those, and the price, display currency and default discount type are all read from it.
 * updatePaymentMethodDiscounts writes discounts onto those same PaymentMethod objects, so calling
 * it first can change which method is cheapest. The class is Parcelable, and writeToParcel and
 * CREATOR must read and write the fields in the same order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName as ApiField

/**
 * CREATOR passes its values to this constructor by position. Adding, removing or moving a
 * parameter therefore also means changing createFromParcel and writeToParcel to match.
 */
data class Plan(
    /**
     * Plan ID
     */
    @ApiField("id")
    val id: Int = 0,
    /**
     * 方案名稱
     */
    @ApiField("name", alternate = ["plan_name"])
    val name: String = "",
    /**
     * 方案副標題
     */
    @ApiField("sub_name")
    val subName: String? = null,

    @ApiField("currency")
    val currency: String? = null,
    /**
     * 方案功能
     */
    @ApiField("long_description")
    val longDescription: String? = null,
    /**
     * 方案標語
     */
    @ApiField("highlight")
    val highlight: String? = null,
    /**
     * 方案短描述
     */
    @ApiField("description")
    val shortDescription: String? = null,
    /**
     * 方案期限多久, 例: 5 個月, 5 代表這個數
     */
    @ApiField("expire_months", alternate = ["billing_cycle_per_months"])
    var expireMonths: Int = 0, // TODO: TODO 移除 var

    @ApiField("contract_period")
    val contractPeriod: Int = 0,
    /**
     * 是否為合約方案
     */
    @ApiField("is_contract")
    val isContract: Boolean = false,
    /**
     * 方案問題數額
     */
    @ApiField("question_quota")
    val questionQuota: Int = 0,
    /**
     * 是否沒有提問數上限
     */
    @ApiField("is_unlimited")
    val isUnlimited: Boolean = false,

    //todo where we use it? it's replaced by method.displayCurrency

    @Suppress("PropertyName")
    @ApiField("display_currency")
    private val _displayCurrency: String = "",

    @ApiField("pre_discount_price")
    val originalPrice: Float = 0f,

    @ApiField("plan_type", alternate = ["package_type"])
    val planType: String = "",

    @ApiField("is_time_limited")
    private val mIsTimeLimited: Boolean = false,

    @ApiField("is_free_trial")
    val isFreeTrial: Boolean = false,

    @ApiField("limited_date")
    val specialOfferDueDate: String? = null,

    @ApiField("expired_at")
    private val mExpiredAt: String? = null,

    @Suppress("PropertyName")
    @ApiField("payment_methods")
    private val _paymentMethods: MutableList<PaymentMethod>? = null,

    @ApiField("is_focus")
    val isFocus: Boolean = false,

    /**
     * 是否為可供購買方案，
     * 若是資訊需要被顯示，但仍無法被使用者購買，則為 false
     */
    @ApiField("purchasable")
    val isPurchasable: Boolean = true,

    @Suppress("PropertyName")
    @ApiField("discount_support_vendor")
    private val _discountSupportVendors: List<String>? = null,

    @ApiField("is_subscribed")
    val isCurrentSubscription: Boolean = false,

    @ApiField("image_url")
    val bannerImageUrl: String? = null,

    @ApiField("image")
    val bannerImage: Pictures? = null,

    @ApiField("has_more_plans")
    val hasMorePlans: Boolean = false,

    @ApiField("is_addon")
    val isAddOn: Boolean = false,

    /** 此方案是否需要被預設選擇 */
    @ApiField("is_selected")
    val isSelected: Boolean = false,

    /** 此方案的購買可能性 */
    @ApiField("selling_types")
    val sellingTypes: List<String>? = null,

    @ApiField("free_trial_days")
    val freeTrialDays: Int? = 0,

    @ApiField("previous_package_type")
    val previousPackageType: String? = null,

    @ApiField("last_day")
    val lastDay: String? = null
) : Parcelable {

    // Computed once when the object is built, because this is a stored val and not a getter. A
    // null sellingTypes gives an empty list.
    val getSellingTypeList = sellingTypes ?: listOf()
    /**
     * Returns payment methods for this plan.
     * You should always uses this method to get PaymentMethod list.
     */
    val paymentMethods: MutableList<PaymentMethod>
        get() = _paymentMethods ?: arrayListOf()

    // Returns an empty list when the JSON had no discount_support_vendor.
    val discountSupportVendors: List<String> get() = _discountSupportVendors ?: listOf()

    // With paymentMethod, we have totally two displayCurrency here.
    val displayCurrency: String get() = defaultPaymentMethod?.displayCurrency ?: _displayCurrency

    /**
     * Get the price of default payment method.
     */
    fun getPrice(): Float = defaultPaymentMethod?.let {
        // The discount's salePrice wins over the list price. For example, price 300 with a
        // discount salePrice of 250 gives 250. If there is no android method, the result is 0f.
        it.discount?.salePrice ?: it.price
    } ?: 0f

    // Returns the first android method of this type in list order, not the cheapest one, so it can
    // differ from defaultPaymentMethod.
    val braintree: PaymentMethod? get() = findPaymentMethodByName(MethodType.BRAINTREE)

    val google: PaymentMethod? get() = findPaymentMethodByName(MethodType.GOOGLE_PLAY)

    // Null when there is no android method or the default method has no discount.
    fun getDefaultDiscountType(): DiscountType? = defaultPaymentMethod?.discount?.discountType

    /**
     * The android payment method with the lowest price, counting its discount.
     */
    val defaultPaymentMethod: PaymentMethod?
        get() {
            // The getter is recomputed on every access, so it reflects any discounts set later by
            // updatePaymentMethodDiscounts.
            var cheapest: PaymentMethod? = null
            // Starting at Float.MAX_VALUE lets the first android method always win the first
            // comparison.
            var lowestPrice = Float.MAX_VALUE
            for (method in paymentMethods) {
                // The platform match ignores case, and a method with a null platform is skipped.
                if (!method.platform.equals("android", ignoreCase = true)) continue
                // For example, android A costs 300 with no discount and android B costs 320 with a
                // discount salePrice of 280. B is chosen because 280 < 300.
                val salePrice = if (method.discount != null) method.discount!!.salePrice else method.price
                // The comparison is strict, so on a tie the earlier method in the list is kept.
                if (salePrice < lowestPrice) {
                    cheapest = method
                    lowestPrice = salePrice
                }
            }
            // Null when the list is empty or holds no android method.
            return cheapest
        }

    // A case-insensitive match, so "Consumable" from the API also counts.
    fun isConsumable(): Boolean = planType.equals(CONSUMABLE, ignoreCase = true)

    fun isRenewable(): Boolean = planType.equals(RENEWABLE, ignoreCase = true)

    // Marks the default payment method as selected, then keeps the android methods of a known type.
    fun availablePaymentMethods(): List<PaymentMethod> =
            paymentMethods.onEach { it.isSelectPaymentMethod = it == defaultPaymentMethod }
                    .filter { it.platform.equals("android", ignoreCase = true) && it.methodType != MethodType.UNKNOWN }

    /**
     * Returns the [PaymentMethod] with given name.
     * Note that not all payment methods already exist.
     */
    fun findPaymentMethodByName(name: MethodType): PaymentMethod? =
            paymentMethods.firstOrNull {
                it.methodType == name && it.platform.equals("android", ignoreCase = true)
            }

    /**
     * Attach discount to specific payment methods.
     *
     * Ex: discount information is attached in plan, but they are actually pertain to the method.
     */
    fun updatePaymentMethodDiscounts() {
        // Non-android methods keep whatever discount they already had.
        paymentMethods.filter { it.platform.equals("android", ignoreCase = true) }.forEach { method ->
            if (method.methodType === MethodType.BRAINTREE && mIsTimeLimited) {
                // When no expiry date was sent, the time-limited discount is built with an empty
                // string.
                val discountType = DiscountType.TimeLimited(mExpiredAt ?: "")
                // This applies only to Braintree, and only when the plan itself is flagged time
                // limited. The discount is built from the plan-level originalPrice and the
                // method's own price.
                method.discount = Discount(discountType, originalPrice, method.price)
            }

            // This runs after the time-limited step. So for a Braintree method that also has an
            // introductoryPrice, the Introductory discount replaces the time-limited one.
            method.introductoryPrice?.let {
                val discountType = DiscountType.Introductory
                method.discount = Discount(discountType, method.price, it)
            }
        }
    }

    companion object {

        /**
         * These are the values of planType that isConsumable and isRenewable compare against.
         */
        const val CONSUMABLE = "consumable"
        const val RENEWABLE = "renewable"
        const val NON_RENEWABLE = "non_renewable"

        /**
         * These are the values that may appear in sellingTypes and getSellingTypeList.
         */
        const val SELLING_TYPE_COURSE = "course"
        const val SELLING_TYPE_COURSE_SUBSCRIPTION = "course_subscription"
        const val SELLING_TYPE_REGULAR_CLASS = "regular_class"
        const val SELLING_TYPE_REGULAR_CLASS_SUBSCRIPTION = "regular_class_subscription"
        const val SELLING_TYPE_TOKEN = "token"
        const val SELLING_TYPE_TOKEN_SUBSCRIPTION = "token_subscription"

        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = object : Parcelable.Creator<Plan> {
            // Each read must follow the exact order of writeToParcel. The `!!` reads on name,
            // _displayCurrency and planType hold because writeToParcel writes those from non-null
            // fields.
            override fun createFromParcel(source: Parcel): Plan = Plan(
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readFloat(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else {
                        // The size is read only after a presence flag of 1. It is followed by
                        // exactly that many PaymentMethod records.
                        val size = source.readInt()
                        ArrayList<PaymentMethod>(size).apply {
                            repeat(size) { add(PaymentMethod.CREATOR.createFromParcel(source)) }
                        }
                    },
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.createStringArrayList(),
                    source.readInt() != 0, //isCurrentSubscription
                    source.readString(),
                    if (source.readInt() == 0) null else Pictures.CREATOR.createFromParcel(source),
                    source.readInt() != 0, //has more plans
                    source.readInt() != 0, //is add on
                    source.readInt() != 0, //is selected
                    source.createStringArrayList(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()
            )

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<Plan?> = arrayOfNulls(size)
        }
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0

    // Each write here pairs with one read in createFromParcel, in the same position.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(subName)
        writeString(currency)
        writeString(longDescription)
        writeString(highlight)
        writeString(shortDescription)
        // Writes the current value of expireMonths, which may have been changed after decoding
        // because the field is a var.
        writeInt(expireMonths)
        writeInt(contractPeriod)
        writeInt(if (isContract) 1 else 0)
        writeInt(questionQuota)
        writeInt(if (isUnlimited) 1 else 0)
        // Writes the raw JSON display currency, not the displayCurrency getter that prefers the
        // default method's currency.
        writeString(_displayCurrency)
        writeFloat(originalPrice)
        writeString(planType)
        writeInt(if (mIsTimeLimited) 1 else 0)
        writeInt(if (isFreeTrial) 1 else 0)
        writeString(specialOfferDueDate)
        writeString(mExpiredAt)
        // A 0 flag marks a null list, and createFromParcel then restores null. An empty list, by
        // contrast, writes 1 followed by size 0.
        if (_paymentMethods == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(_paymentMethods.size)
            for (method in _paymentMethods) {
                method.writeToParcel(this, flags)
            }
        }
        writeInt(if (isFocus) 1 else 0)
        writeInt(if (isPurchasable) 1 else 0)
        // writeStringList accepts null, and the matching createStringArrayList gives null back.
        writeStringList(_discountSupportVendors)
        writeInt(if (isCurrentSubscription) 1 else 0)
        writeString(bannerImageUrl)
        if (bannerImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The picture follows its presence flag. It is read back through Pictures.CREATOR.
            bannerImage.writeToParcel(this, flags)
        }
        writeInt(if (hasMorePlans) 1 else 0)
        writeInt(if (isAddOn) 1 else 0)
        writeInt(if (isSelected) 1 else 0)
        writeStringList(sellingTypes)
        // The null flag keeps a missing freeTrialDays distinct from 0 across the parcel.
        if (freeTrialDays == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(freeTrialDays)
        }
        writeString(previousPackageType)
        // lastDay is the final field, matching the last read in createFromParcel.
        writeString(lastDay)
    }
}
