// Stand-in for com.brightcove.player.management.BrightcoveClosedCaptioningManager (Brightcove player SDK, not served).
package com.brightcove.player.management;

import android.content.Context;
import com.brightcove.player.captioning.BrightcoveCaptionStyle;

public class BrightcoveClosedCaptioningManager {
    private static BrightcoveClosedCaptioningManager instance;
    private BrightcoveCaptionStyle style = new BrightcoveCaptionStyle();

    public static synchronized BrightcoveClosedCaptioningManager getInstance(Context context) {
        if (instance == null) instance = new BrightcoveClosedCaptioningManager();
        return instance;
    }

    public BrightcoveCaptionStyle getStyle() {
        return style;
    }

    public void setStyle(BrightcoveCaptionStyle style) {
        this.style = style;
    }
}
