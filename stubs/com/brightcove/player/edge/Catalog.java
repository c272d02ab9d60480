// Stand-in for com.brightcove.player.edge.Catalog (Brightcove player SDK, not served).
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import java.util.Collections;

/**
 * Looks nothing up: every non-blank id is answered, on the main looper, with a video of that id
 * lasting {@link #DURATION_MILLIS}; a blank id is answered with an error.
 */
public class Catalog {
    public static final int DURATION_MILLIS = 60_000;

    private Catalog() {
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (videoId == null || videoId.trim().isEmpty()) {
                listener.onError(Collections.singletonList(new CatalogError("Video not found")));
            } else {
                listener.onVideo(new Video(videoId, DURATION_MILLIS));
            }
        });
    }

    public static class Builder {
        public Builder(EventEmitter emitter, String accountId) {
        }

        public Builder setBaseURL(String url) {
            return this;
        }

        public Builder setPolicy(String policy) {
            return this;
        }

        public Catalog build() {
            return new Catalog();
        }
    }
}
