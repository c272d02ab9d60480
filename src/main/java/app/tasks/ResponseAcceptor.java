/*
 * A RemoteCall that hands its stored ResponseData to the wallet service's acceptResponse along
 * with the given TaskCompletionSource.
 */
package app.tasks;

import remote.RemoteCall;
import tasks.TaskCompletionSource;

public final class ResponseAcceptor implements RemoteCall {
    public final ResponseData responseData;

    @Override
    public final void accept(Object o, Object obj) {
        ResponseData responseData2 = this.responseData;
        ((walletservice.WalletService) o).acceptResponse(responseData2, (TaskCompletionSource) obj);
    }

    public ResponseAcceptor(ResponseData responseData2) {
        this.responseData = responseData2;
    }
}
