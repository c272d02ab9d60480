/*
 * Serves subscription packages from the local SubscriptionDatastore and, on request, refreshes
 * them from the server. getSubscriptions returns the cached list at once and starts an
 * asynchronous fetch whose result lands in mCallback. On success the cache is cleared and refilled
 * and a load-success broadcast goes out; otherwise an error or failure broadcast is sent. Callers
 * therefore see fresh data only after that broadcast and a later read.
 */
package co.drasalix.gallara.datastore.method;

import co.drasalix.gallara.application.GallaraApplication;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.datastore.SubscriptionDatastore;
import co.drasalix.gallara.testing.LeanplumVariables;
import co.gallara.apimodule.ApiCaller;
import co.gallara.apimodule.ApiResponseCallback;
import co.gallara.datamodel.model.api.BaseResponse;
import co.gallara.datamodel.model.transaction.student.Package;
import co.gallara.datamodel.model.transaction.student.googleIAP.AvailablePackages;

import java.util.Arrays;
import java.util.List;

public class SubscriptionDataMethod extends BaseDataMethod {

    private SubscriptionDatastore mDatastore = SubscriptionDatastore.getInstance();
    private ApiCaller mCaller = ApiCaller.getInstance(GallaraApplication.getContext());
    /**
     * Both request codes share one handler. A null sale-item list is treated as an API error, and
     * clearing before saving keeps stale packages from surviving a refresh.
     */
    private ApiResponseCallback mCallback = new ApiResponseCallback() {
        @Override
        public void onApiResponseSuccess(RequestCode requestCode, BaseResponse response) {
            switch (requestCode) {
                case GET_AVAILABLE_SUBSCRIPTIONS:
                case GET_AVAILABLE_TOKENS:
                    AvailablePackages data = (AvailablePackages) response.getData();
                    if (data.getSaleItems() != null) {
                        mDatastore.clearSubscriptions();
                        mDatastore.saveSubscriptions(data.getSaleItems());
                        BroadcastHandler.getInstance().sendSubscriptionsLoadSuccess();
                    } else {
                        sendApiErrorBroadcast(requestCode, response);
                    }
                    break;
            }
        }

        @Override
        public void onApiResponseError(RequestCode requestCode, BaseResponse response) {
            sendApiErrorBroadcast(requestCode, response);
        }

        @Override
        public void onApiResponseFailed(RequestCode requestCode, String message) {
            sendApiFailBroadcast(requestCode, message);
        }
    };

    /**
     * The cached list is read before the remote request is started, so even with getFromApi true
     * the returned list reflects the old cache.
     */
    public List<Package> getSubscriptions(boolean getFromApi) {
        List<Package> subscriptions = mDatastore.getSubscriptions();

        if (getFromApi) {
            LeanplumVariables.getInstance().getAvailableSubscriptionsWithABTesting(mCallback);
        }

        return subscriptions;
    }

    /**
     * Saves one package through the same save path, without clearing existing entries first.
     */
    public void addSubscription(Package subscription) {
        mDatastore.saveSubscriptions(Arrays.asList(subscription));
    }

    @Override
    public void onDestroy() {
        mCallback = null;
    }
}
