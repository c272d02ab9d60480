// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (YouTube Android Player API, not served).
package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;

/** An empty view; initialize hands the app a {@link StandInYouTubePlayer} on the main looper. */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private StandInYouTubePlayer player;

    public YouTubePlayerSupportFragment() {
    }

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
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
