package app.resources;

import co.drasalix.gallara.R;

/** R.color under the name the code uses: the called fields, each R's field. */
public final class ColorRes2 {
    private ColorRes2() {}

    public static final int black_transparent = R.color.black_transparent;
    public static final int blue10 = R.color.blue10;
    public static final int blue100 = R.color.blue100;
    public static final int green10 = R.color.green10;
    public static final int green100 = R.color.green100;
    public static final int purple100 = R.color.purple100;
    public static final int red10 = R.color.red10;
    public static final int red100 = R.color.red100;
    public static final int teal100 = R.color.teal100;
    public static final int text100 = R.color.text100;
    public static final int text40 = R.color.text40;
    public static final int text60 = R.color.text60;
    public static final int text80 = R.color.text80;
    public static final int white = R.color.white;
    public static final int yellow100 = R.color.yellow100;
}
