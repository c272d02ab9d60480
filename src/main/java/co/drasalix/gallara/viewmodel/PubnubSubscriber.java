/*
 * Lets a host subscribe to or unsubscribe from realtime channels by name.
 */
package co.drasalix.gallara.viewmodel;

import java.util.ArrayList;

public interface PubnubSubscriber {
    void subscribe(ArrayList<String> channels);
    void unsubscribe(String channelName);
}
