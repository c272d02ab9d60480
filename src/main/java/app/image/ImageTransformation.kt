package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the picture's corners (all, or only the top or bottom ones)
 * with the given radius, inset by margin. Several imports name it in other packages.
 */
class ImageTransformation @JvmOverloads constructor(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL
) : Transformation {

    enum class CornerType { ALL, TOP, BOTTOM }

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(output)
        val r = radius.toFloat()
        val left = margin.toFloat()
        val top = margin.toFloat()
        val right = (source.width - margin).toFloat()
        val bottom = (source.height - margin).toFloat()
        canvas.drawRoundRect(RectF(left, top, right, bottom), r, r, paint)
        // Square off the corners that stay unrounded.
        when (cornerType) {
            CornerType.TOP -> canvas.drawRect(RectF(left, bottom - r, right, bottom), paint)
            CornerType.BOTTOM -> canvas.drawRect(RectF(left, top, right, top + r), paint)
            CornerType.ALL -> Unit
        }
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "ImageTransformation(radius=$radius, margin=$margin, corners=$cornerType)"
}
