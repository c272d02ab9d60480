// Stand-in for com.brightcove.player.display.ExoPlayerVideoDisplayComponent (Brightcove player SDK, not served).
package com.brightcove.player.display;

import android.content.Context;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

/** Holds the stand-in view's position and an idle ExoPlayer (served) for the app's speed calls. */
public class ExoPlayerVideoDisplayComponent {
    private final Context context;
    private ExoPlayer exoPlayer;
    long position;

    public ExoPlayerVideoDisplayComponent(Context context) {
        this.context = context;
    }

    public ExoPlayer getExoPlayer() {
        if (exoPlayer == null) exoPlayer = new SimpleExoPlayer.Builder(context).build();
        return exoPlayer;
    }

    public long getPlayerCurrentPosition() {
        return position;
    }

    public void setPlayerCurrentPosition(long position) {
        this.position = position;
    }

    public void release() {
        if (exoPlayer != null) exoPlayer.release();
        exoPlayer = null;
    }
}
