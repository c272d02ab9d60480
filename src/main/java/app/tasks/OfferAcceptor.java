/*
 * A RemoteCall that passes its stored OfferData to the wallet service's acceptOffer together with
 * the TaskCompletionSource it is given.
 */
package app.tasks;

import android.os.RemoteException;

import remote.RemoteCall;
import tasks.TaskCompletionSource;

public final class OfferAcceptor implements RemoteCall {
    public final OfferData offerData;

    @Override
    public final void accept(Object o, Object obj) throws RemoteException {
        OfferData offerData = this.offerData;
        ((walletservice.WalletService) o).
                acceptOffer(offerData, (TaskCompletionSource) obj);
    }

    public OfferAcceptor(OfferData offerData) {
        this.offerData = offerData;
    }
}
