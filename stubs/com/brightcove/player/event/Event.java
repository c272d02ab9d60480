// Stand-in for com.brightcove.player.event.Event (Brightcove player SDK, not served).
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    private final String type;
    public final Map<String, Object> properties = new HashMap<>();

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public <T> T getProperty(String key, Class<? extends T> cls) {
        Object v = properties.get(key);
        return cls.isInstance(v) ? (T) v : null;
    }
}
