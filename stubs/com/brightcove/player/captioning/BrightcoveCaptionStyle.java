// Stand-in for com.brightcove.player.captioning.BrightcoveCaptionStyle (Brightcove player SDK, not served).
package com.brightcove.player.captioning;

import java.util.HashMap;
import java.util.Map;

public class BrightcoveCaptionStyle {
    public final Map<String, String> values = new HashMap<>();

    public static BrightcoveCaptionStyle updateStyleByPreferenceKey(BrightcoveCaptionStyle style, String key, String value) {
        BrightcoveCaptionStyle updated = new BrightcoveCaptionStyle();
        if (style != null) updated.values.putAll(style.values);
        updated.values.put(key, value);
        return updated;
    }
}
