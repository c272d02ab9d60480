// Stand-in for com.vdocipher.aegis.player.VdoPlayerFragment (VdoCipher player SDK, not served).
package com.vdocipher.aegis.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A platform fragment with an empty view; initialize hands the app a {@link StandInVdoPlayer}. */
public class VdoPlayerFragment extends Fragment implements VdoPlayer.PlayerHost {
    private StandInVdoPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void initialize(VdoPlayer.InitializationListener listener) {
        if (player == null) player = new StandInVdoPlayer();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    /** The player handed out, or null before initialize. */
    public StandInVdoPlayer getStandInPlayer() {
        return player;
    }
}
