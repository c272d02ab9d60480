// Stand-in for Braze (Appboy) SDK's IInAppMessage.
package com.appboy.models;

import java.util.Map;

public interface IInAppMessage {
    String getMessage();
    Map<String, String> getExtras();
    boolean logImpression();
}
