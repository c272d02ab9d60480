// Stand-in for Braze (Appboy) SDK's AppboyProperties: holds the event properties it is given.
package com.appboy.models.outgoing;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AppboyProperties {
    private final Map<String, Object> properties = new HashMap<>();
    /**
     * Stores any key and value unchecked; Braze validates keys and string values before adding
     * them.
     */
    public AppboyProperties addProperty(String key, String value) { properties.put(key, value); return this; }
    public AppboyProperties addProperty(String key, int value) { properties.put(key, value); return this; }
    public AppboyProperties addProperty(String key, long value) { properties.put(key, value); return this; }
    public AppboyProperties addProperty(String key, double value) { properties.put(key, value); return this; }
    public AppboyProperties addProperty(String key, boolean value) { properties.put(key, value); return this; }
    public AppboyProperties addProperty(String key, Date value) { properties.put(key, value); return this; }
}
