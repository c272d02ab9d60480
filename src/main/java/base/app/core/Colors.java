package base.app.core;

import app.resources.ColorRes2;

/**
 * The colour ids under the name the code uses for them: R's colour fields.
 */
public final class Colors {
    private Colors() {}

    public static final int transparent = ColorRes2.transparent;
}
