// Stand-in for Braze (Appboy) SDK's in-app MessageButton.
package com.appboy.models;

import android.net.Uri;
import com.appboy.enums.inappmessage.ClickAction;

public class MessageButton {
    private String text;
    private ClickAction clickAction = ClickAction.NONE;
    private Uri uri;
    private boolean openUriInWebview;
    /**
     * With no setters, these defaults never change here; Braze buttons take their colors from
     * message data.
     */
    private int backgroundColor = 0xFF1E88E5;
    private int textColor = 0xFFFFFFFF;

    public String getText() { return text; }
    public ClickAction getClickAction() { return clickAction; }
    public Uri getUri() { return uri; }
    public boolean getOpenUriInWebview() { return openUriInWebview; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getTextColor() { return textColor; }
}
