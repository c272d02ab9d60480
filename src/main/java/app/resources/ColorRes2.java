package app.resources;

import co.drasalix.gallara.R;

/**
 * The colour ids under the name the code uses for them: R's colour fields.
 */
public final class ColorRes2 {
    private ColorRes2() {}

    public static final int background = R.color.background;
    public static final int black_alpha5 = R.color.black_alpha5;
    public static final int black_alpha90 = R.color.black_alpha90;
    public static final int black_transparent = R.color.black_transparent;
    public static final int blue10 = R.color.blue10;
    public static final int blue100 = R.color.blue100;
    public static final int blue120 = R.color.blue120;
    public static final int blue20 = R.color.blue20;
    public static final int blue40 = R.color.blue40;
    public static final int green10 = R.color.green10;
    public static final int green100 = R.color.green100;
    public static final int green120 = R.color.green120;
    public static final int purple100 = R.color.purple100;
    public static final int purple60 = R.color.purple60;
    public static final int radio_button_tint_color = R.color.radio_button_tint_color;
    public static final int red10 = R.color.red10;
    public static final int red100 = R.color.red100;
    public static final int teal100 = R.color.teal100;
    public static final int text100 = R.color.text100;
    public static final int text40 = R.color.text40;
    public static final int text60 = R.color.text60;
    public static final int text80 = R.color.text80;
    public static final int translucent = R.color.translucent;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
    public static final int white100 = R.color.white100;
    public static final int yellow10 = R.color.yellow10;
    public static final int yellow100 = R.color.yellow100;
}
