package co.drasalix.gallara.datastore.method;

import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.BaseResponse;

/**
 * BaseDataMethod ensures that all the data method can called instance method to do clear state.
 */
public abstract class BaseDataMethod {
    /**
     * Each subclass drops the API callback and caller it holds here. SearchSubjectDataMethod holds
     * neither, so its version is empty.
     */
    public abstract void onDestroy();
    protected void sendApiErrorBroadcast(ApiResponseCallback.RequestCode requestCode, BaseResponse response) {
        BroadcastHandler.getInstance().sendApiError(requestCode, response);
    }

    protected void sendApiFailBroadcast(ApiResponseCallback.RequestCode requestCode, String failMessage) {
        BroadcastHandler.getInstance().sendApiFail(requestCode, failMessage);
    }
}
