/*
 * Contract for receiving API events, split into two callbacks: one for network failures and one
 * for finished requests, which carries a success flag and a nullable error body.
 */
package co.drasalix.gallara.interfaces;

import androidx.annotation.Nullable;

import co.gallara.apimodule.ApiResponseCallback;

/**
 * Interface to centralize API event callback
 */
public interface BaseViewModelSubscriber {
    void onNetworkErrorCallback(ApiResponseCallback.RequestCode code);
    void onApiEventCallback(ApiResponseCallback.RequestCode code, boolean isSuccess, @Nullable String errorResponse);
}
