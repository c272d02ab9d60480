package co.drasalix.gallara.view;

import android.graphics.Bitmap;

import app.image.ImageTransformation;
import com.squareup.picasso.Transformation;

/**
 * The old screens' name for {@link ImageTransformation}: rounds a picture's corners with the given
 * radius, inset by margin.
 */
public class RoundedCornersTransformation implements Transformation {
    private final ImageTransformation delegate;

    public RoundedCornersTransformation(int radius, int margin) {
        delegate = new ImageTransformation(radius, margin);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return delegate.transform(source);
    }

    @Override
    public String key() {
        return delegate.key();
    }
}
