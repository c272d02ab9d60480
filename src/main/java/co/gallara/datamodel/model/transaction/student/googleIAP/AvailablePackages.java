/*
 * Holds two Package lists from a response. The sale items accept either the "subscriptions" or the
 * "renewable_subscriptions" key, and available plans come from "available_plans".
 */
package co.gallara.datamodel.model.transaction.student.googleIAP;

import co.gallara.datamodel.model.transaction.student.Package;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailablePackages {

    @SerializedName(value = "subscriptions", alternate = {"renewable_subscriptions"})
    private List<Package> mSaleItems;

    @SerializedName("available_plans")
    private List<Package> mAvailablePlans;

    public List<Package> getSaleItems() {
        return mSaleItems;
    }

    public List<Package> getAvailablePlans() {
        return mAvailablePlans;
    }
}
