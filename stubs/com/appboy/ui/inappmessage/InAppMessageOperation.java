// Stand-in for Braze (Appboy) SDK's InAppMessageOperation.
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation { DISPLAY_NOW, DISPLAY_LATER, DISCARD }
