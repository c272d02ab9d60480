package app.resources;

import co.drasalix.gallara.R;

/** R.anim under the name the code uses: the called fields, each R's field. */
public final class AnimRes {
    private AnimRes() {}

    public static final int fast_fade_in = R.anim.fast_fade_in;
    public static final int fast_fade_out = R.anim.fast_fade_out;
    public static final int infinite_rotate = R.anim.infinite_rotate;
    public static final int trans_fade_in_30 = R.anim.trans_fade_in_30;
    public static final int trans_fade_out_30 = R.anim.trans_fade_out_30;
    public static final int trans_left_in = R.anim.trans_left_in;
    public static final int trans_right_out = R.anim.trans_right_out;
}
