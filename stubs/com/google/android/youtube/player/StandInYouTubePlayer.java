// Stand-in player behind the YouTube Android Player API stand-ins (the API is not served).
package com.google.android.youtube.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays nothing. Each call the app makes is recorded in {@link #calls} and answered through the
 * app's listeners as the real player would report it (loading, loaded, playing, paused, ended).
 */
public class StandInYouTubePlayer implements YouTubePlayer {
    /** Duration reported for every video, in milliseconds. */
    public static final int DURATION_MILLIS = 60_000;

    /** The calls the app made, e.g. "loadVideo abc 0", in order. */
    public final List<String> calls = new ArrayList<>();

    private PlaybackEventListener playbackListener;
    private PlayerStateChangeListener stateListener;
    private OnFullscreenListener fullscreenListener;
    private String videoId;
    private boolean playing;
    /**
     * Here the position moves only on a load or a seek and never while playing, unlike the real
     * player, whose current time advances with playback.
     */
    private int positionMillis;

    private void report(String call) {
        calls.add(call);
    }

    private void load(String id, int timeMillis) {
        videoId = id;
        positionMillis = timeMillis;
        playing = false;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(id);
        }
    }

    @Override
    public void loadVideo(String id, int timeMillis) {
        report("loadVideo " + id + " " + timeMillis);
        load(id, timeMillis);
        play();
    }

    @Override
    public void cueVideo(String id, int timeMillis) {
        report("cueVideo " + id + " " + timeMillis);
        load(id, timeMillis);
    }

    @Override
    public void play() {
        report("play");
        if (videoId == null) return;
        playing = true;
        if (playbackListener != null) playbackListener.onPlaying();
    }

    @Override
    public void pause() {
        report("pause");
        playing = false;
        if (playbackListener != null) playbackListener.onPaused();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCurrentTimeMillis() {
        return positionMillis;
    }

    @Override
    public int getDurationMillis() {
        return videoId == null ? 0 : DURATION_MILLIS;
    }

    @Override
    public void seekToMillis(int milliSeconds) {
        report("seekToMillis " + milliSeconds);
        positionMillis = Math.max(0, Math.min(getDurationMillis(), milliSeconds));
        if (playbackListener != null) playbackListener.onSeekTo(positionMillis);
        if (videoId != null && positionMillis >= DURATION_MILLIS) end();
    }

    @Override
    public void seekRelativeMillis(int milliSeconds) {
        seekToMillis(positionMillis + milliSeconds);
    }

    private void end() {
        playing = false;
        if (stateListener != null) stateListener.onVideoEnded();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        report("setFullscreen " + fullscreen);
        if (fullscreenListener != null) fullscreenListener.onFullscreen(fullscreen);
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
        report("setFullscreenControlFlags " + flags);
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        report("setPlayerStyle " + style);
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        report("setShowFullscreenButton " + show);
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    /**
     * Calls made after release still work here, and a later load plays again; the real player
     * throws IllegalStateException once it has been released.
     */
    @Override
    public void release() {
        report("release");
        playing = false;
        videoId = null;
    }
}
