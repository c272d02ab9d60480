// Stand-in for Firebase In-App Messaging (not served): keeps click listeners; no campaign is ever shown.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();

    public static FirebaseInAppMessaging getInstance() { return INSTANCE; }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) { clickListeners.add(listener); }

    public void removeClickListener(FirebaseInAppMessagingClickListener listener) { clickListeners.remove(listener); }
}
