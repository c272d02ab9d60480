// Stand-in for com.vdocipher.aegis.player.VdoPlayer (VdoCipher player SDK, not served).
package com.vdocipher.aegis.player;

import com.vdocipher.aegis.media.ErrorDescription;
import com.vdocipher.aegis.media.Track;

/** The player the app drives; the stand-in plays nothing and reports the calls back. */
public interface VdoPlayer {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface PlayerHost {
    }

    interface InitializationListener {
        void onInitializationSuccess(PlayerHost playerHost, VdoPlayer player, boolean wasRestored);

        void onInitializationFailure(PlayerHost playerHost, ErrorDescription errorDescription);
    }

    interface PlaybackEventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onSeekTo(long millis);

        void onTracksChanged(Track[] tracks, Track[] tracksSelected);

        void onBufferUpdate(long bufferTime);

        void onProgress(long millis);

        void onPlaybackSpeedChanged(float speed);

        void onLoading(VdoInitParams vdoInitParams);

        void onLoadError(VdoInitParams vdoInitParams, ErrorDescription errorDescription);

        void onLoaded(VdoInitParams vdoInitParams);

        void onError(VdoInitParams vdoParams, ErrorDescription errorDescription);

        void onMediaEnded(VdoInitParams vdoInitParams);
    }

    /** What a video is loaded with: the OTP and playback info the app's backend hands out. */
    final class VdoInitParams {
        public final String otp;
        public final String playbackInfo;

        private VdoInitParams(String otp, String playbackInfo) {
            this.otp = otp;
            this.playbackInfo = playbackInfo;
        }

        public static class Builder {
            private String otp;
            private String playbackInfo;

            public Builder setOtp(String otp) {
                this.otp = otp;
                return this;
            }

            public Builder setPlaybackInfo(String playbackInfo) {
                this.playbackInfo = playbackInfo;
                return this;
            }

            public VdoInitParams build() {
                return new VdoInitParams(otp, playbackInfo);
            }
        }
    }

    void load(VdoInitParams params);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    long getCurrentTime();

    long getDuration();

    void seekTo(long millis);

    void addPlaybackEventListener(PlaybackEventListener listener);

    void release();
}
