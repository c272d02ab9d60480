/*
 * Loads the photo into PaintingBoardView, which records finger-move segments and redraws them over
 * the image in onDraw. On done, returnDrawing renders the whole view, photo and lines together,
 * into a bitmap. It writes the bitmap as a JPEG in the cache directory and passes the file URI
 * back before finishing.
 */
package co.drasalix.gallara.feature.chatroom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import chatroom.DrawData
import co.drasalix.gallara.R
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream

/**
 * Draws freehand lines over the photo at PHOTO_URL and returns the drawn picture as a file URI
 * string under PHOTO_URI (ChatroomActivity sends it as an image message).
 */
class PaintingBoardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_board)

        val board = findViewById<PaintingBoardView>(R.id.board)
        intent.getStringExtra("PHOTO_URL")?.takeIf { it.isNotEmpty() }?.let {
            Picasso.get().load(it).into(board)
        }
        findViewById<View>(R.id.close).setOnClickListener { finish() }
        findViewById<View>(R.id.done).setOnClickListener { returnDrawing(board) }
    }

    private fun returnDrawing(board: PaintingBoardView) {
        // A view not yet laid out has zero size, and createBitmap throws on a zero width or
        // height, so the activity closes without setting a result, which leaves RESULT_CANCELED.
        if (board.width <= 0 || board.height <= 0) {
            finish()
            return
        }
        val bitmap = Bitmap.createBitmap(board.width, board.height, Bitmap.Config.ARGB_8888)
        board.draw(Canvas(bitmap))
        // The file name is fixed, so each saved drawing overwrites the previous one in the cache.
        val file = File(cacheDir, "painting_board.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra("PHOTO_URI", Uri.fromFile(file).toString()))
        finish()
    }
}

/**
 * The photo with the lines drawn on it; each finger move adds one DrawData segment.
 */
class PaintingBoardView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val lines = mutableListOf<DrawData>()
    private var lastX = 0f
    private var lastY = 0f

    private val paint = Paint().apply {
        color = Color.RED
        // The stroke is 8dp, so on a density-2 screen the line is 16 pixels wide.
        strokeWidth = 8f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Each segment runs from the previous event's point to this one. lastX and lastY
                // are updated on every event, ACTION_DOWN included, so the first move continues
                // from the touch-down point. Every segment shares this one Paint.
                lines.add(DrawData(lastX, lastY, event.x, event.y, paint))
                invalidate()
            }
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lines.forEach { canvas.drawLine(it.startX, it.startY, it.stopX, it.stopY, it.paint) }
    }
}
