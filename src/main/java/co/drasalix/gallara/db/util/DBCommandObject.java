/*
 * Pairs a datastore with the Bundle it should act on; each Async*Command class puts it in a
 * message and later reads both parts back.
 */
package co.drasalix.gallara.db.util;

import android.os.Bundle;

import co.drasalix.gallara.datastore.BaseDatastore;

import java.io.Serializable;

public class DBCommandObject implements Serializable {
    private Bundle mBundle;
    private BaseDatastore mDatastore;

    public DBCommandObject(BaseDatastore datastore, Bundle bundle) {
        this.mDatastore = datastore;
        this.mBundle = bundle;
    }

    public Bundle getBundle() { return mBundle; }
    public BaseDatastore getDatastore() { return mDatastore; }
}
