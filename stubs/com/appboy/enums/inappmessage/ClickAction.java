// Stand-in for Braze (Appboy) SDK's ClickAction.
package com.appboy.enums.inappmessage;

public enum ClickAction { NEWS_FEED, URI, NONE }
