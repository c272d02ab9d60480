/*
 * Holds install attribution data that Gson maps from JSON: record and user ids, install time,
 * transaction id, media source, campaign, and a status with its message. No accessors or
 * constructors are declared, so Gson fills the private fields by reflection.
 */
package co.gallara.datamodel.model.api;

import com.google.gson.annotations.SerializedName;

public class ApiWrapperAppsflyer {
    @SerializedName("id") private int mId;
    @SerializedName("user_id") private int mUserId;
    @SerializedName("install_time") private String mInstallTime;
    @SerializedName("af_tranid") private int mTranId;
    @SerializedName("media_source") private String mSource;
    @SerializedName("campaign") private String mCampaign;
    @SerializedName("af_status") private String af_status;
    @SerializedName("af_message") private String af_message;
}
