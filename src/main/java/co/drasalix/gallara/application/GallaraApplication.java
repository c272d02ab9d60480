package co.drasalix.gallara.application;

import android.content.Context;

/**
 * The old code's name for {@link App}: Java callers reach the application context through it.
 */
public final class GallaraApplication {
    private GallaraApplication() {}

    public static Context getContext() {
        return App.getContext();
    }
}
