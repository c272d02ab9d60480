/*
 * Login result callback: success carries no data, and failure carries a message string.
 */
package co.drasalix.gallara.interfaces;

public interface ThirdPartyLoginCallback {

    void onLoginSuccess();

    void onError(String message);
}
