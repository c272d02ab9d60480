package app.resources;

import co.drasalix.gallara.R;

/**
 * The raw resource ids under the name the code uses for them: R's raw fields.
 */
public final class RawRes {
    private RawRes() {}

    public static final int anim_waiting_view_background = R.raw.anim_waiting_view_background;
    public static final int anim_waiting_view_designated = R.raw.anim_waiting_view_designated;
    public static final int anim_waiting_view_earth = R.raw.anim_waiting_view_earth;
    public static final int anim_waiting_view_public = R.raw.anim_waiting_view_public;
}
