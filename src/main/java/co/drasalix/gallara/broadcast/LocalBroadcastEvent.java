package co.drasalix.gallara.broadcast;

import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.model.api.BaseResponse;

/**
 * One in-app broadcast: an action and its extras, sent through BroadcastHandler.
 */
final class LocalBroadcastEvent {

    private final Intent intent;

    LocalBroadcastEvent(String action) {
        intent = new Intent(action);
    }

    Intent getIntent() {
        return intent;
    }

    void putExtra(String name, String value) {
        intent.putExtra(name, value);
    }

    void putExtra(String name, int value) {
        intent.putExtra(name, value);
    }

    void putExtra(String name, long value) {
        intent.putExtra(name, value);
    }

    void putExtra(String name, boolean value) {
        intent.putExtra(name, value);
    }

    void putExtra(String name, Serializable value) {
        intent.putExtra(name, value);
    }

    void putExtra(String name, Parcelable value) {
        intent.putExtra(name, value);
    }

    /** A server response is neither Serializable nor Parcelable: it travels as its JSON. */
    void putExtra(String name, BaseResponse<?> value) {
        intent.putExtra(name, GsonUtil.getInstance().toJson(value));
    }
}
