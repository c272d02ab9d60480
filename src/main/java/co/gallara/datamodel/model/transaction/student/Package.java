/*
 * Models a purchasable package. Gson fills it from JSON, where several fields accept two key
 * names, and the Parcel constructor and writeToParcel carry a subset of the fields between
 * components. Price lookups go through findPaymentMethodByName, which matches only Android payment
 * methods by type. getPrice, getDiscountPercent and getIntroDiscountPercent combine those methods
 * with the package flags. getGroupIdentity and getGroupWeight let Groupable code bucket packages
 * by billing months and order them by months and then days.
 */
package co.gallara.datamodel.model.transaction.student;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import co.gallara.datamodel.model.Groupable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a package which users can purchase.
 */

public class Package implements Parcelable, Groupable {

    /**
     * Plan type values; isConsumable and isRenewable compare mPlanType against them ignoring case,
     * so "Renewable" also matches.
     */
    public static final String RENEWABLE = "renewable";
    public static final String CONSUMABLE = "consumable";
    public static final String NON_RENEWABLE = "non_renewable";

    @SerializedName("id")
    private int mId;

    /**
     * Gson accepts either "name" or "plan_name" here, and the same dual-key rule applies to plan
     * type and the billing cycle fields below.
     */
    @SerializedName(value = "name", alternate = {"plan_name"})
    private String mName;

    @SerializedName("sub_name")
    private String mSubName;

    @SerializedName("currency")
    private String mCurrency;

    @SerializedName(value = "plan_type", alternate = {"package_type"})
    private String mPlanType;

    @SerializedName("long_description")
    private String mLongDescription;

    @SerializedName("description")
    private String mShortDescription;

    @SerializedName("priority")
    private int mPriority;

    @SerializedName(value = "expire_days", alternate = {"billing_cycle_per_days"})
    private int mBillingCyclePerDays;

    @SerializedName(value = "expire_months", alternate = {"billing_cycle_per_months"})
    private int mBillingCyclePerMonths;

    @SerializedName("is_unlimited")
    private boolean mIsUnlimited;

    @SerializedName("question_quota")
    private int mQuestionQuota;

    @SerializedName("display_currency")
    private String mDisplayCurrency;

    @SerializedName("pre_discount_price")
    private float mOriginalPrice;

    @SerializedName("is_upgradable")
    private boolean mIsUpgradable;

    @SerializedName("is_time_limited")
    private boolean mIsTimeLimited;

    @SerializedName("expired_at")
    private String mExpiredAt;

    @SerializedName("payment_methods")
    private List<PaymentMethod> mPaymentMethods;

    @SerializedName("payment_method")
    private PaymentMethod mPaidMethod;

    @SerializedName("is_user_current_subscription")
    private boolean mIsUserCurrentSubscription;

    @SerializedName("is_focus")
    private boolean mIsFocus;

    @SerializedName("qa_or_time_based")
    private String mQaOrTimeBased;

    private Float mIntroductoryPrice;

    /**
     * Has no JSON key, so it is false after parsing until setSupportIntroPrice is called. It is
     * still written to and read from the Parcel.
     */
    private boolean mIsSupportIntroPrice;

    public Package() {
        //no-op
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later read. Fields that are not written (original price, upgradable,
     * time-limited, expiry, paid method, active, focus) come back as 0, false or null.
     */
    public Package(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mSubName = in.readString();
        mCurrency = in.readString();
        mPlanType = in.readString();
        mLongDescription = in.readString();
        mShortDescription = in.readString();
        mPriority = in.readInt();
        mBillingCyclePerDays = in.readInt();
        mBillingCyclePerMonths = in.readInt();
        mIsUnlimited = in.readByte() != 0;
        mQuestionQuota = in.readInt();
        mDisplayCurrency = in.readString();
        // The list is always null at this point in a fresh object, so an empty list is created for
        // readList to fill.
        if (mPaymentMethods == null) mPaymentMethods = new ArrayList<>();
        in.readList(mPaymentMethods, PaymentMethod.class.getClassLoader());
        mIsSupportIntroPrice = in.readByte() != 0;
        mQaOrTimeBased = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mSubName);
        dest.writeString(mCurrency);
        dest.writeString(mPlanType);
        dest.writeString(mLongDescription);
        dest.writeString(mShortDescription);
        dest.writeInt(mPriority);
        dest.writeInt(mBillingCyclePerDays);
        dest.writeInt(mBillingCyclePerMonths);
        dest.writeByte((byte) (mIsUnlimited ? 1 : 0));
        dest.writeInt(mQuestionQuota);
        dest.writeString(mDisplayCurrency);
        dest.writeList(mPaymentMethods);
        dest.writeByte((byte) (mIsSupportIntroPrice ? 1 : 0));
        dest.writeString(mQaOrTimeBased);
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getSubName() {
        return mSubName;
    }

    /**
     * Prefers the Android "google" method and uses its introductory price when intro pricing is
     * on. If both google and braintree exist and the package is time-limited, braintree's price
     * wins instead. With neither present, it falls back to the first method of any type or
     * platform, and returns 0 for a null or empty list. Example: both present, not time-limited,
     * intro on, giving google's intro price.
     */
    public float getPrice() {
        PaymentMethod googleIab = findPaymentMethodByName("google");
        PaymentMethod braintree = findPaymentMethodByName("braintree");
        if (googleIab != null && braintree != null) {
            if (isTimeLimited()) {
                return braintree.getPrice();
            } else {
                return isSupportIntroPrice() ? googleIab.getIntroductoryPrice() : googleIab.getPrice();
            }
        } else if (googleIab != null) {
            return isSupportIntroPrice() ? googleIab.getIntroductoryPrice() : googleIab.getPrice();
        } else if (braintree != null) {
            return braintree.getPrice();
        } else if (mPaymentMethods != null && !mPaymentMethods.isEmpty()) {
            return mPaymentMethods.get(0).getPrice();
        } else {
            return 0;
        }
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getPlanType() {
        return mPlanType;
    }

    /**
     * Calls equalsIgnoreCase on mPlanType, so plan type must be non-null; the same holds for
     * isRenewable.
     */
    public boolean isConsumable() {
        return mPlanType.equalsIgnoreCase(CONSUMABLE);
    }

    public boolean isRenewable() {
        return mPlanType.equalsIgnoreCase(RENEWABLE);
    }

    public String getLongDescription() {
        return mLongDescription;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setExpireDays(int expireDays) {
        mBillingCyclePerDays = expireDays;
    }

    public int getExpireDays() {
        return mBillingCyclePerDays;
    }

    public void setExpireMonths(int expireMonths) {
        mBillingCyclePerMonths = expireMonths;
    }

    public int getExpireMonths() {
        return mBillingCyclePerMonths;
    }

    public boolean getIsUnlimited() {
        return mIsUnlimited;
    }

    /**
     * @return The number of questions which can be asked
     */
    public int getQuestionQuota() {
        return mQuestionQuota;
    }

    public String getDisplayCurrency() {
        return mDisplayCurrency;
    }

    public float getOriginalPrice() {
        return mOriginalPrice;
    }

    public boolean isUpgradable() {
        return mIsUpgradable;
    }

    public boolean isTimeLimited() {
        return mIsTimeLimited;
    }

    public String getExpiredAt() {
        return mExpiredAt;
    }

    /**
     * Counts every payment method regardless of platform, so two iOS methods also make this true.
     */
    public boolean isSupportMultiplePaymentGateway() {
        return mPaymentMethods != null && mPaymentMethods.size() > 1;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return mPaymentMethods;
    }

    /**
     * Returns the first method whose type equals methodType ignoring case and whose platform is
     * "android". It returns null when none match or the list is null. Each method must have
     * non-null type and platform.
     */
    public PaymentMethod findPaymentMethodByName(String methodType) {
        if (mPaymentMethods == null) {
            return null;
        }
        for (PaymentMethod paymentMethod : mPaymentMethods) {
            if (paymentMethod.getType().equalsIgnoreCase(methodType)
                    && paymentMethod.getPlatform().equalsIgnoreCase("android")) {
                return paymentMethod;
            }
        }
        return null;
    }

    public PaymentMethod getPaidMethod() {
        return mPaidMethod;
    }

    public void setPaidMethod(PaymentMethod paidMethod) {
        mPaidMethod = paidMethod;
    }

    public boolean isActive() {
        return mIsUserCurrentSubscription;
    }

    public void setActive(boolean active) {
        mIsUserCurrentSubscription = active;
    }

    /**
     * Compares the original price with the Android braintree price and truncates toward zero.
     * Example: original 10 and braintree 7.5 give (2.5 × 100 / 10) = 25; original 3 and braintree
     * 2 give 33. A nonzero original price requires a braintree Android method to exist.
     */
    public int getDiscountPercent() {
        int discountPercent = 0;
        if (mOriginalPrice != 0) {
            PaymentMethod braintree = findPaymentMethodByName("braintree");
            discountPercent = (int) ((mOriginalPrice - braintree.getPrice()) * 100 / mOriginalPrice);
        }
        return discountPercent;
    }

    public boolean isFocus() {
        return mIsFocus;
    }

    public String getQaOrTimeBased() {
        return mQaOrTimeBased;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSupportIntroPrice() {
        return mIsSupportIntroPrice;
    }

    public void setSupportIntroPrice(boolean supportIntroPrice) {
        mIsSupportIntroPrice = supportIntroPrice;
    }

    /**
     * Measures the intro price against google's regular price. Example: price 4 and intro 3 give
     * (1 × 100 / 4) = 25. A price of 0 or less returns 0. An Android google method must exist.
     */
    public int getIntroDiscountPercent() {
        final PaymentMethod googleIab = findPaymentMethodByName("google");
        return googleIab.getPrice() > 0 ?
                (int) ((googleIab.getPrice() - googleIab.getIntroductoryPrice()) * 100 / googleIab.getPrice()) : 0;
    }

    /**
     * @return The number of billing months, by which items are grouped.
     * @see Package#getGroupWeight()
     */
    @NonNull
    @Override
    public String getGroupIdentity() {
        return String.valueOf(mBillingCyclePerMonths);
    }

    @Override
    public int getGroupWeight() {
        // Months dominate days. Example: 3 months and 15 days give 3015, which sorts after 2
        // months and 999 days (2999). Days of 1000 or more would overlap into the next month slot.
        return mBillingCyclePerMonths * 1000 + mBillingCyclePerDays;
    }

    /**
     * Rebuilds packages through the Parcel constructor, so the unparceled fields noted there stay
     * at their defaults.
     */
    public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };
}
