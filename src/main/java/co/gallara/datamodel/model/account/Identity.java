/*
 * Read-only holder of a provider name, provider token and provider uid. The getters use camelCase
 * names while the fields keep snake_case.
 */
package co.gallara.datamodel.model.account;

public class Identity {
    private String provider;
    private String provider_token;
    private String provider_uid;

    public String getProvider() {
        return provider;
    }

    public String getProviderUid() {
        return provider_uid;
    }

    public String getProviderToken() {
        return provider_token;
    }
}
