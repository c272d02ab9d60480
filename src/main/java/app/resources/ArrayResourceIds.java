package app.resources;

import co.drasalix.gallara.R;

/**
 * The array ids under the name the code uses for them: R's array fields.
 */
public final class ArrayResourceIds {
    private ArrayResourceIds() {}

    public static final int dialog_items_choose_image_res = R.array.dialog_items_choose_image_res;
}
