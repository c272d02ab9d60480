package app.resources;

/**
 * The colour ids under the name the code uses for them: R's colour fields.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int background = co.drasalix.gallara.R.color.background;
    public static final int blue100 = co.drasalix.gallara.R.color.blue100;
    public static final int green100 = co.drasalix.gallara.R.color.green100;
    public static final int text100 = co.drasalix.gallara.R.color.text100;
    public static final int text40 = co.drasalix.gallara.R.color.text40;
    public static final int text60 = co.drasalix.gallara.R.color.text60;
    public static final int text80 = co.drasalix.gallara.R.color.text80;
    public static final int transparent = co.drasalix.gallara.R.color.transparent;
    public static final int white = co.drasalix.gallara.R.color.white;
}
