/*
 * Abstract API callback that carries string key/value pairs in a lazily created Bundle; reads
 * before any write return null, and parseRequestKeys is an empty hook that receives the Retrofit
 * call.
 */
package co.drasalix.gallara.datastore;

import android.os.Bundle;

import co.gallara.apimodule.ApiResponseCallback;

import retrofit2.Call;

public abstract class ApiResponseCallbackWithRequest implements ApiResponseCallback {
    private Bundle mBundle;

    public void setString(String key, String value) {
        if (null == mBundle) mBundle = new Bundle();
        mBundle.putString(key, value);
    }

    public String getString(String key) {
        if (null != mBundle) return mBundle.getString(key);
        return null;
    }

    /** Override this method in subclass **/
    public void parseRequestKeys(Call call) {}
}
