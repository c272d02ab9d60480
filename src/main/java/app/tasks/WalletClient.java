/*
 * A GoogleApi client bound to the Wallet API, with default settings, that sends wallet-object
 * creation requests as write tasks.
 */
package app.tasks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.internal.TaskApiCall;

import api.GoogleApi;
import tasks.Task;

public class WalletClient extends GoogleApi<Wallet.WalletOptions> {

    public static final int VERSION_CODE = 0;

    WalletClient(@NonNull Activity activity, @Nullable Wallet.WalletOptions options) {
        super(activity, Wallet.API, options, Settings.DEFAULT_SETTINGS);
    }

    @RecentlyNonNull
    public Task<CreateWalletObjectsResponse> createWalletObjects(@RecentlyNonNull WalletObjectsRequest walletObjectsRequest) {
        // Wraps the request in a CreateWalletObjectsOperation, runs it as a write call tagged with
        // method key 23708, and returns the pending Task.
        return doWrite(TaskApiCall.builder().setMethodKey(23708).run(new CreateWalletObjectsOperation(walletObjectsRequest)).build());
    }
}
