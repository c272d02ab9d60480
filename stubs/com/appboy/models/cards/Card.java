// Stand-in for Braze (Appboy) SDK's news-feed Card.
package com.appboy.models.cards;

public class Card {
    public String getId() { return ""; }
    public long getCreated() { return 0L; }
    public String getUrl() { return null; }
    public boolean getViewed() { return false; }
    public boolean logImpression() { return false; }
    public boolean logClick() { return false; }
}
