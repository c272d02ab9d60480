package resources;

/**
 * The colour ids under the name the code uses for them: R's colour fields.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int blue100 = co.drasalix.gallara.R.color.blue100;
    public static final int green100 = co.drasalix.gallara.R.color.green100;
    public static final int red100 = co.drasalix.gallara.R.color.red100;
}
