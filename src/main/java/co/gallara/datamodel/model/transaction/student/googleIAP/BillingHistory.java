/*
 * Holds a billing history as two Subscription lists, read by Gson from the "productions" and
 * "subscriptions" keys and returned as stored.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingHistory {

    @SerializedName("productions")
    private List<Subscription> mProductions;

    @SerializedName("subscriptions")
    private List<Subscription> mSubscriptions;

    public List<Subscription> getProductions() {
        return mProductions;
    }

    public List<Subscription> getSubscriptions() {
        return mSubscriptions;
    }
}
