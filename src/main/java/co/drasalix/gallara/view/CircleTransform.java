/*
 * A Picasso transformation that centre-crops a picture to a square and draws that square as a
 * filled circle onto a new bitmap.
 */
package co.drasalix.gallara.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a picture to the largest centred circle.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // Worked example: a 300×200 source gives size 200, x = 50 and y = 0, which cuts 50 px from
        // each side.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop is the whole picture. Picasso
        // expects a replaced source to be recycled, so only a distinct copy triggers recycling
        // here.
        if (squared != source) {
            source.recycle();
        }
        // getConfig can be null for some pixel formats, so ARGB_8888 is used then.
        Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(size, size, config);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        new Canvas(bitmap).drawCircle(r, r, r, paint);
        // The circle now holds its own pixels, so the square copy is no longer needed.
        squared.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso uses this as the cache key part for the transformation.
        return "circle";
    }
}
