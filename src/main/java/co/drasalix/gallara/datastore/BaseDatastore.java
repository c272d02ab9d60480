/*
 * Base for datastores whose query, insert, update and delete methods take a Bundle carrying a
 * request key under "DB_REQUEST_KEY". Subclasses read that key with extractRequestKey to pick the
 * operation, log missing input through printErrorLog, and may report success to a
 * DBCommandListener stored in the same Bundle.
 */
package co.drasalix.gallara.datastore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import co.drasalix.gallara.db.util.DBCommandListener;

import java.io.Serializable;

public abstract class BaseDatastore {

    /**
     * Set during construction by a virtual call, before subclass fields are assigned, so a
     * subclass getTag must not rely on its own instance state.
     */
    protected String TAG = getTag();

    BaseDatastore() {}

    abstract String getTag();

    public abstract boolean query(Bundle bundle);

    public abstract boolean insert(Bundle bundle);

    public abstract boolean update(Bundle bundle);

    public abstract boolean delete(Bundle bundle);


    void printErrorLog(String requestKey) {
        Log.e(TAG, "Data is missing in datastore when request is : " + requestKey);
    }

    String extractRequestKey(@NonNull Bundle bundle) {
        String requestKey = bundle.getString("DB_REQUEST_KEY");

        if (TextUtils.isEmpty(requestKey)) {
            Log.e(TAG, "BundleKey.DB_REQUEST_KEY is null.");
        }

        return requestKey;
    }

    void notifyDBListener(@NonNull Bundle bundle) {
        Serializable serializable = bundle.getSerializable("QUESTION_DB_LISTENER");
        if (serializable instanceof DBCommandListener) {
            ((DBCommandListener) serializable).onDBCommandSuccess(extractRequestKey(bundle));
        }
    }
}
