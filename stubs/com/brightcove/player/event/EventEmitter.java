// Stand-in for com.brightcove.player.event.EventEmitter (Brightcove player SDK, not served).
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Delivers each emitted event at once to the listeners registered for its type. */
public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final List<EventListener> onceListeners = new ArrayList<>();
    /** Every event type emitted, in order, so the app's calls can be read back. */
    public final List<String> emitted = new ArrayList<>();

    public int on(String type, EventListener listener) {
        List<EventListener> l = listeners.get(type);
        if (l == null) {
            l = new ArrayList<>();
            listeners.put(type, l);
        }
        l.add(listener);
        return l.size();
    }

    public int once(String type, EventListener listener) {
        onceListeners.add(listener);
        return on(type, listener);
    }

    public void emit(String type) {
        emit(type, new HashMap<>());
    }

    public void emit(String type, Map<String, Object> properties) {
        emitted.add(type);
        Event event = new Event(type);
        if (properties != null) event.properties.putAll(properties);
        List<EventListener> l = listeners.get(type);
        if (l == null) return;
        for (EventListener listener : new ArrayList<>(l)) {
            if (onceListeners.remove(listener)) l.remove(listener);
            listener.processEvent(event);
        }
    }
}
