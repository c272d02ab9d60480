/*
 * Both lookups return null for every name, so callers must handle a missing Typeface and path.
 */
package app.ui.images;

import android.graphics.Typeface;

public class FontProvider {

    public Typeface fetchFont(String s) {
        return null;
    }

    public String getFontPath(String s) {
        return null;
    }
}
