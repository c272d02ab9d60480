/*
 * Read-only result object whose fields Gson fills from the snake_case JSON keys named in the
 * annotations. The getters return those values unchanged.
 */
package co.gallara.datamodel.model.account;

import com.google.gson.annotations.SerializedName;

public class EditPhoneWrapper {

    @SerializedName("country_code")
    private String mCountryCode;
    @SerializedName("phone")
    private String mPhone;

    /**
     * Any quota key missing from the JSON leaves its field at 0, and a missing "has_unlimited"
     * leaves mHasUnlimited false.
     */
    @SerializedName("available_quota")
    private int mAvailableQuota;
    @SerializedName("subscription_quota")
    private int mSubscriptionQuota;
    @SerializedName("without_subscription_quota")
    private int mWithoutSubscriptionQuota;
    @SerializedName("has_unlimited")
    private boolean mHasUnlimited;

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getPhone() {
        return mPhone;
    }

    public int getAvailableQuota() {
        return mAvailableQuota;
    }

    public int getSubscriptionQuota() {
        return mSubscriptionQuota;
    }

    public int getWithoutSubscriptionQuota() {
        return mWithoutSubscriptionQuota;
    }

    public boolean isHasUnlimited() {
        return mHasUnlimited;
    }
}
