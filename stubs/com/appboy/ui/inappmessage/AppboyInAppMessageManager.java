// Stand-in for Braze (Appboy) SDK's AppboyInAppMessageManager: keeps the listener; no messages arrive here.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();
    private IInAppMessageManagerListener listener;

    public static AppboyInAppMessageManager getInstance() { return INSTANCE; }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        this.listener = listener;
    }
}
