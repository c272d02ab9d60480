/*
 * Crops a bitmap to a centered square and paints it as an anti-aliased circle on a new bitmap, as
 * a Picasso transformation with a fixed cache key.
 */
package co.drasalix.gallara.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

/**
 * Default Circular transformation
 */
class CircleCropTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // The square side is the shorter edge. A 400x300 source gives size 300, x offset 50, y
        // offset 0 and a circle radius of 150.
        val size = min(source.width, source.height)

        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmapConfig = source.config

        val bitmap = Bitmap.createBitmap(size, size, bitmapConfig)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }

    override fun key() = "circle"
}
