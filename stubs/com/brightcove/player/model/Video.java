// Stand-in for com.brightcove.player.model.Video (Brightcove player SDK, not served).
package com.brightcove.player.model;

public class Video {
    private final String id;
    private final int duration;

    public Video(String id, int durationMillis) {
        this.id = id;
        this.duration = durationMillis;
    }

    public String getId() {
        return id;
    }

    /** Duration in milliseconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "Video{id=" + id + ", duration=" + duration + "}";
    }
}
