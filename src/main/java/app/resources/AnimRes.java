package app.resources;

import co.drasalix.gallara.R;

/** R.anim under the name the code uses: the called fields, each R's field. */
public final class AnimRes {
    private AnimRes() {}

    public static final int fast_fade_in = R.anim.fast_fade_in;
    public static final int fast_fade_out = R.anim.fast_fade_out;
    public static final int null_animation = R.anim.null_animation;
    public static final int slide_bottom_in = R.anim.slide_bottom_in;
    public static final int slide_bottom_out = R.anim.slide_bottom_out;
    public static final int trans_left_in = R.anim.trans_left_in;
    public static final int trans_left_out = R.anim.trans_left_out;
    public static final int trans_right_in = R.anim.trans_right_in;
    public static final int trans_right_out = R.anim.trans_right_out;
}
