// Stand-in for com.brightcove.player.view.BrightcoveExoPlayerVideoView (Brightcove player SDK, not served).
package com.brightcove.player.view;

import android.content.Context;
import android.widget.FrameLayout;
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An empty view that plays nothing. It answers the app's calls through its event emitter as the
 * real view does: add emits didSetVideo, start didPlay, pause didPause, seeking to the end
 * completed. Each call is recorded in {@link #calls}.
 */
public class BrightcoveExoPlayerVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitter();
    private final ExoPlayerVideoDisplayComponent display;
    private final List<Video> videos = new ArrayList<>();
    private boolean playing;
    private boolean captionsEnabled;
    private String subtitleLocale;
    /** The calls the app made, e.g. "start", "seekTo 1000", in order. */
    public final List<String> calls = new ArrayList<>();

    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
        display = new ExoPlayerVideoDisplayComponent(context);
    }

    public void finishInitialization() {
        calls.add("finishInitialization");
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public ExoPlayerVideoDisplayComponent getVideoDisplay() {
        return display;
    }

    public void add(Video video) {
        calls.add("add " + video.getId());
        videos.add(video);
        Map<String, Object> props = new HashMap<>();
        props.put("video", video);
        eventEmitter.emit("didSetVideo", props);
    }

    public void clear() {
        calls.add("clear");
        videos.clear();
        playing = false;
        display.setPlayerCurrentPosition(0);
    }

    public void start() {
        calls.add("start");
        if (videos.isEmpty() || playing) return;
        playing = true;
        eventEmitter.emit("didPlay");
    }

    public void pause() {
        calls.add("pause");
        if (!playing) return;
        playing = false;
        eventEmitter.emit("didPause");
    }

    public void stopPlayback() {
        calls.add("stopPlayback");
        playing = false;
        display.release();
    }

    public void seekTo(long millis) {
        calls.add("seekTo " + millis);
        long position = Math.max(0, Math.min(getDuration(), millis));
        display.setPlayerCurrentPosition(position);
        if (!videos.isEmpty() && position >= getDuration()) {
            playing = false;
            eventEmitter.emit("completed");
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Duration of the current video in milliseconds, 0 without one. */
    public int getDuration() {
        return videos.isEmpty() ? 0 : videos.get(videos.size() - 1).getDuration();
    }

    public void setClosedCaptioningEnabled(boolean enabled) {
        calls.add("setClosedCaptioningEnabled " + enabled);
        captionsEnabled = enabled;
    }

    public void setSubtitleLocale(String locale) {
        calls.add("setSubtitleLocale " + locale);
        subtitleLocale = locale;
    }

    public void setMediaController(Object controller) {
        calls.add("setMediaController");
    }
}
