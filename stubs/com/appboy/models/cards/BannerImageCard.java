// Stand-in for Braze (Appboy) SDK's BannerImageCard.
package com.appboy.models.cards;

public class BannerImageCard extends Card {
}
