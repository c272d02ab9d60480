// Stand-in player behind the VdoCipher player SDK stand-ins (the SDK is not served).
package com.vdocipher.aegis.player;

import com.vdocipher.aegis.media.ErrorDescription;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays nothing. Each call the app makes is recorded in {@link #calls} and answered through the
 * app's listeners as the real player would report it (loading, loaded, state changes, progress).
 * A load without an OTP or playback info is reported as a load error.
 */
public class StandInVdoPlayer implements VdoPlayer {
    /** Duration reported for every video, in milliseconds. */
    public static final long DURATION_MILLIS = 60_000L;

    /** The calls the app made, e.g. "load", "seekTo 1000", in order. */
    public final List<String> calls = new ArrayList<>();

    private final List<PlaybackEventListener> listeners = new ArrayList<>();
    private VdoInitParams params;
    private boolean playWhenReady;
    private long position;

    @Override
    public void load(VdoInitParams p) {
        calls.add("load");
        for (PlaybackEventListener l : new ArrayList<>(listeners)) l.onLoading(p);
        if (p == null || p.otp == null || p.playbackInfo == null) {
            ErrorDescription e = new ErrorDescription(2013, "Missing OTP or playback info", 0);
            for (PlaybackEventListener l : new ArrayList<>(listeners)) l.onLoadError(p, e);
            return;
        }
        params = p;
        position = 0;
        for (PlaybackEventListener l : new ArrayList<>(listeners)) l.onLoaded(p);
        stateChanged();
    }

    private void stateChanged() {
        int state = params == null ? STATE_IDLE : STATE_READY;
        for (PlaybackEventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
    }

    @Override
    public void setPlayWhenReady(boolean value) {
        calls.add("setPlayWhenReady " + value);
        playWhenReady = value;
        stateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public long getCurrentTime() {
        return position;
    }

    @Override
    public long getDuration() {
        return params == null ? 0 : DURATION_MILLIS;
    }

    @Override
    public void seekTo(long millis) {
        calls.add("seekTo " + millis);
        position = Math.max(0, Math.min(getDuration(), millis));
        for (PlaybackEventListener l : new ArrayList<>(listeners)) l.onSeekTo(position);
        if (params != null && position >= DURATION_MILLIS) {
            playWhenReady = false;
            for (PlaybackEventListener l : new ArrayList<>(listeners)) l.onMediaEnded(params);
        }
    }

    @Override
    public void addPlaybackEventListener(PlaybackEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void release() {
        calls.add("release");
        listeners.clear();
        params = null;
        playWhenReady = false;
    }
}
