// Stand-in for Braze (Appboy) SDK's CaptionedImageCard.
package com.appboy.models.cards;

public class CaptionedImageCard extends Card {
    public String getTitle() { return ""; }
    public String getDescription() { return ""; }
}
