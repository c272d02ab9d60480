// Stand-in for org.scilab.forge.jlatexmath.core.AjLatexMath (LaTeX rendering, Android port, not served): keeps the context.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;

public final class AjLatexMath {
    private static Context context;

    private AjLatexMath() {}

    public static void init(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }
}
