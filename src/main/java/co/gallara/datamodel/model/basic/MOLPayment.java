/*
 * Payment details that Gson fills from a JSON response: amount, application and currency codes,
 * payment and reference ids, signature, version and URL. Of these, only the URL has a getter.
 */
package co.gallara.datamodel.model.basic;

import com.google.gson.annotations.SerializedName;

public class MOLPayment {
    @SerializedName("amount") private int mAmount;
    @SerializedName("applicationCode") private String mApplicationCode;
    @SerializedName("currencyCode") private String mCurrencyCode;
    @SerializedName("paymentId") private String mPaymentId;
    @SerializedName("paymentUrl") private String mPaymentUrl;
    @SerializedName("referenceId") private String mReferenceId;
    @SerializedName("signature") private String mSignature;
    @SerializedName("version") private String mVersion;

    public String getPaymentUrl() {
        return mPaymentUrl;
    }
}
