package app.resources;

import co.drasalix.gallara.R;

/** R.raw under the name the code uses: the called fields, each R's field. */
public final class RawRes {
    private RawRes() {}

    public static final int anim_bonus_rocket_flying = R.raw.anim_bonus_rocket_flying;
}
