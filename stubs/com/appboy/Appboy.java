// Stand-in for Braze (Appboy) SDK's Appboy client: events and users go nowhere; the news feed never updates.
package com.appboy;

import android.content.Context;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.outgoing.AppboyProperties;

public class Appboy {
    private static Appboy instance;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) instance = new Appboy();
        return instance;
    }

    public void changeUser(String userId) { }
    public void logCustomEvent(String eventName) { }
    public void logCustomEvent(String eventName, AppboyProperties properties) { }
    public void registerAppboyPushMessages(String token) { }
    public <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) { }
    public void subscribeToFeedUpdates(IEventSubscriber<com.appboy.events.FeedUpdatedEvent> subscriber) { }
    public void requestFeedRefresh() { }
}
