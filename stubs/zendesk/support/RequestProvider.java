// Stand-in for the Zendesk SDK's RequestProvider: the device's support requests.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

public interface RequestProvider {
    void getUpdatesForDevice(ZendeskCallback<RequestUpdates> callback);
}
