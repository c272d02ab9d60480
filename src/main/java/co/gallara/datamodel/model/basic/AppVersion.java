/*
 * Gson-mapped result of an app version check: whether an update is forced and which sign-in
 * providers are turned on.
 */
package co.gallara.datamodel.model.basic;

import com.google.gson.annotations.SerializedName;

public class AppVersion {

    @SerializedName("oauth_provider") private OauthProvider mOauthProvider;
    @SerializedName("force_update") private boolean mShouldForceUpdate;

    public boolean shouldForceUpdate() {
        return mShouldForceUpdate;
    }

    class OauthProvider {
        @SerializedName("facebook") private boolean mIsFacebookEnabled;
        @SerializedName("kakao") private boolean mIsKakaoEnabled;
    }

    /**
     * A response without oauth_provider leaves mOauthProvider null, and both provider checks then
     * report false instead of throwing.
     */
    public boolean isFacebookEnabled() {
        return mOauthProvider != null && mOauthProvider.mIsFacebookEnabled;
    }

    public boolean isKakaoEnabled() {
        return mOauthProvider != null && mOauthProvider.mIsKakaoEnabled;
    }
}
