// Stand-in for Braze (Appboy) SDK's ShortNewsCard.
package com.appboy.models.cards;

public class ShortNewsCard extends Card {
    public String getTitle() { return ""; }
    public String getDescription() { return ""; }
}
