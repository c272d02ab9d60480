package app.resources;

import co.drasalix.gallara.R;

/**
 * The animation ids under the name the code uses for them: R's anim fields (anim numbers cannot be
 * pinned).
 */
public final class AnimRes {
    private AnimRes() {}

    public static final int fast_fade_in = R.anim.fast_fade_in;
    public static final int fast_fade_out = R.anim.fast_fade_out;
    public static final int infinite_rotate = R.anim.infinite_rotate;
    public static final int logo_loading_step1 = R.anim.logo_loading_step1;
    public static final int null_animation = R.anim.null_animation;
    public static final int null_animation_fast = R.anim.null_animation_fast;
    public static final int slide_bottom_in = R.anim.slide_bottom_in;
    public static final int slide_bottom_in_fast = R.anim.slide_bottom_in_fast;
    public static final int slide_bottom_out = R.anim.slide_bottom_out;
    public static final int slide_bottom_out_fast = R.anim.slide_bottom_out_fast;
    public static final int slide_down_fade_out = R.anim.slide_down_fade_out;
    public static final int slide_top_out = R.anim.slide_top_out;
    public static final int trans_fade_in_30 = R.anim.trans_fade_in_30;
    public static final int trans_fade_out_30 = R.anim.trans_fade_out_30;
    public static final int trans_hold = R.anim.trans_hold;
    public static final int trans_left_in = R.anim.trans_left_in;
    public static final int trans_left_out = R.anim.trans_left_out;
    public static final int trans_right_in = R.anim.trans_right_in;
    public static final int trans_right_out = R.anim.trans_right_out;
}
