// Stand-in for org.scilab.forge.jlatexmath.core.TeXIcon (LaTeX rendering, Android port, not served): draws the formula's text.
package org.scilab.forge.jlatexmath.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** The formula's text on one line, sized by the text size, with the insets around it. */
public class TeXIcon {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Insets insets = new Insets(0, 0, 0, 0);

    TeXIcon(String text, float size) {
        this.text = text;
        paint.setTextSize(size);
        paint.setColor(Color.BLACK);
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public int getIconWidth() {
        return Math.max(1, (int) Math.ceil(paint.measureText(text)) + insets.left + insets.right);
    }

    public int getIconHeight() {
        Paint.FontMetrics m = paint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(m.descent - m.ascent) + insets.top + insets.bottom);
    }

    public void paintIcon(Canvas canvas, int x, int y) {
        canvas.drawText(text, x + insets.left, y + insets.top - paint.getFontMetrics().ascent, paint);
    }
}
