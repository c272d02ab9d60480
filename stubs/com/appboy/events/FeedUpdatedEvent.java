// Stand-in for Braze (Appboy) SDK's FeedUpdatedEvent.
package com.appboy.events;

import com.appboy.models.cards.Card;
import java.util.ArrayList;
import java.util.List;

public class FeedUpdatedEvent {
    private final List<Card> feedCards = new ArrayList<>();
    public List<Card> getFeedCards() { return feedCards; }
    /**
     * Always zero here, unlike Braze's count.
     */
    public int getUnreadCardCount() { return 0; }
}
