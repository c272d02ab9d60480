// Stand-in for Braze (Appboy) SDK's IInAppMessageImmersive.
package com.appboy.models;

import java.util.List;

public interface IInAppMessageImmersive extends IInAppMessageWithImage {
    String getHeader();
    List<MessageButton> getMessageButtons();
    boolean logButtonClick(MessageButton messageButton);
}
