// Stand-in for Braze (Appboy) SDK's TextAnnouncementCard.
package com.appboy.models.cards;

public class TextAnnouncementCard extends Card {
    public String getTitle() { return ""; }
    public String getDescription() { return ""; }
}
