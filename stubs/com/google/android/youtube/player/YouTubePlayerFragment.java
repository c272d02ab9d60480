// Stand-in for com.google.android.youtube.player.YouTubePlayerFragment (YouTube Android Player API, not served).
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A platform fragment with an empty view; initialize hands the app a {@link StandInYouTubePlayer}. */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private StandInYouTubePlayer player;

    public YouTubePlayerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (player == null) player = new StandInYouTubePlayer();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    /** The player handed out, or null before initialize. */
    public StandInYouTubePlayer getStandInPlayer() {
        return player;
    }
}
