// Stand-in for Braze (Appboy) SDK's Appboy client: events and users go nowhere; a feed refresh answers with an empty news feed.
package com.appboy;

import android.content.Context;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.outgoing.AppboyProperties;
import java.util.ArrayList;
import java.util.List;

/**
 * Drops user, event and push calls; a feed refresh passes subscribers an empty feed at once
 * instead of fetching it from Braze.
 */
public class Appboy {
    private static Appboy instance;
    private final List<IEventSubscriber<FeedUpdatedEvent>> feedSubscribers = new ArrayList<>();

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) instance = new Appboy();
        return instance;
    }

    public void changeUser(String userId) { }
    public void logCustomEvent(String eventName) { }
    public void logCustomEvent(String eventName, AppboyProperties properties) { }
    public void registerAppboyPushMessages(String token) { }
    public <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) { feedSubscribers.remove(subscriber); }
    public void subscribeToFeedUpdates(IEventSubscriber<FeedUpdatedEvent> subscriber) { feedSubscribers.add(subscriber); }
    public void requestFeedRefresh() {
        FeedUpdatedEvent event = new FeedUpdatedEvent();
        for (IEventSubscriber<FeedUpdatedEvent> subscriber : new ArrayList<>(feedSubscribers)) subscriber.trigger(event);
    }
}
