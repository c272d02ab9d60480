// Stand-in for the Zendesk SDK's Configuration: the set-up a support screen is opened with.
package zendesk.configurations;

public interface Configuration {
}
