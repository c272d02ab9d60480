// Stand-in for the Zendesk SDK's RequestListActivity: the list of the user's requests.
package zendesk.support.requestlist;

import zendesk.support.UiConfigBuilder;

public class RequestListActivity {
    public static UiConfigBuilder builder() {
        return new UiConfigBuilder("request list");
    }
}
