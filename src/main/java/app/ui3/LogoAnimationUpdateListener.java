/*
 * Animator update listener that passes each frame, together with the canvas, offsets, paint and
 * image view it was built with, to AnimationsKt.updateCheckLine. The targets are fixed at
 * construction, so one instance serves one drawing target.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

public final class LogoAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Canvas canvas;
    public final float offsetX;
    public final float offsetY;
    public final Paint paint;
    public final ImageView imageView;

    public LogoAnimationUpdateListener(Canvas canvas, float offsetX, float offsetY, Paint paint, ImageView imageView) {
        this.canvas = canvas;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.paint = paint;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimationsKt.updateCheckLine(this.canvas, this.offsetX, this.offsetY, this.paint, this.imageView, valueAnimator);
    }
}
