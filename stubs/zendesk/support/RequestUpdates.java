// Stand-in for the Zendesk SDK's RequestUpdates: which of the device's requests have news.
package zendesk.support;

import java.util.Collections;
import java.util.Map;

public class RequestUpdates {
    private final Map<String, Integer> requestUpdates;

    public RequestUpdates(Map<String, Integer> requestUpdates) {
        this.requestUpdates = requestUpdates == null ? Collections.<String, Integer>emptyMap() : requestUpdates;
    }

    public boolean hasUpdatedRequests() {
        return !requestUpdates.isEmpty();
    }
}
