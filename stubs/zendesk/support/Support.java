// Stand-in for the Zendesk SDK's Support: never initialised here, so it has no provider.
package zendesk.support;

public enum Support {
    INSTANCE;

    public ProviderStore provider() {
        return null;
    }
}
