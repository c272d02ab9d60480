// Stand-in for Google Analytics' Tracker: holds its fields and the hits sent, sends nothing out.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> sent = new ArrayList<>();

    public void set(String key, String value) { fields.put(key, value); }

    public String get(String key) { return fields.get(key); }

    public void setScreenName(String screenName) { fields.put("&cd", screenName); }

    public void send(Map<String, String> hit) { sent.add(new HashMap<>(hit)); }
}
