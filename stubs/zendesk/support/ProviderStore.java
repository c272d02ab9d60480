// Stand-in for the Zendesk SDK's ProviderStore: hands out the support providers.
package zendesk.support;

public interface ProviderStore {
    RequestProvider requestProvider();
}
