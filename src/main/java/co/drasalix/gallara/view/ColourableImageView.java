/*
 * Recolours an image view's bitmap so its visible pixels take one solid colour. The colour comes
 * from the foreColour XML attribute when the view is built, or from a colour resource later. Only
 * BitmapDrawable content is changed; anything else is left as it is.
 */
package co.drasalix.gallara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorRes;

import co.drasalix.gallara.R;

public class ColourableImageView extends ImageView {

    private final int COLOUR_NOT_SET = -1;
    private Context mContext;

    public ColourableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setForeColor(context, attrs);
        mContext = context;
    }

    public ColourableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColourableImageView(Context context) {
        this(context, null);
    }

    private void setForeColor(Context context, AttributeSet attrs){
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColourableImageView);
            // Checked with hasValue, so the COLOUR_NOT_SET fallback is never used as a real
            // colour. The src drawable has already been set by the ImageView constructor at this
            // point.
            if (ta.hasValue(R.styleable.ColourableImageView_foreColour)) {
                int colour = ta.getColor(R.styleable.ColourableImageView_foreColour, COLOUR_NOT_SET);
                changeForeColor(colour);
            }
            ta.recycle();
        }
    }

    public void setForeColor(@ColorRes int colourId){
        int colour = mContext.getResources().getColor(colourId);
        changeForeColor(colour);
    }

    private void changeForeColor(int colour){
        if (getDrawable() instanceof BitmapDrawable) {
            Paint paint = new Paint();

            // Change foreground by overlaying a layer
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            // SRC_IN keeps each pixel's alpha and replaces its colour with the given one, so the
            // image's shape remains, drawn in the tint colour.
            ColorFilter filter = new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filter);
            Canvas canvas = new Canvas(bitmap);
            // The bitmap is a mutable copy, so drawing it onto itself leaves the original
            // drawable's bitmap untouched. The result then replaces the drawable, and a later call
            // tints this copy.
            canvas.drawBitmap(bitmap, 0, 0, paint);
            setImageBitmap(bitmap);
        }
    }
}
