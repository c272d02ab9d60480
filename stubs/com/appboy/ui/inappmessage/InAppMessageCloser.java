// Stand-in for Braze (Appboy) SDK's InAppMessageCloser.
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {
    public void close(boolean animate) { }
}
