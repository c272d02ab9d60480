// Stand-in for Braze (Appboy) SDK's InAppMessageImmersiveBase: a message holding the values it is given.
package com.appboy.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InAppMessageImmersiveBase implements IInAppMessageImmersive {
    private String message;
    private String header;
    private String imageUrl;
    private final Map<String, String> extras = new HashMap<>();
    private final List<MessageButton> messageButtons = new ArrayList<>();

    public void setMessage(String message) { this.message = message; }
    public void setHeader(String header) { this.header = header; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    @Override public String getMessage() { return message; }
    @Override public Map<String, String> getExtras() { return extras; }
    /**
     * Returns true without recording anything, whereas Braze sends the impression to its servers.
     */
    @Override public boolean logImpression() { return true; }
    @Override public String getImageUrl() { return imageUrl; }
    @Override public String getHeader() { return header; }
    @Override public List<MessageButton> getMessageButtons() { return messageButtons; }
    @Override public boolean logButtonClick(MessageButton messageButton) { return true; }
}
