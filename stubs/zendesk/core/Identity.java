// Stand-in for the Zendesk SDK's Identity: who the support requests are from.
package zendesk.core;

public interface Identity {
}
