/*
 * Shows one image full screen from a URL or a URI passed in the intent, with a close button and an
 * optional share button. A URL is loaded through Picasso into this activity as a Target, which
 * keeps the bitmap and draws it over the background color. A URI is loaded straight into the image
 * view, which leaves no bitmap to share. Sharing writes the kept bitmap to a file and offers it
 * through a chooser, and going back deletes that file.
 */
package co.drasalix.gallara.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.activity_photo_viewer.*
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.ui3.PermissionUtils
import app.ui3.PhotoUtil
import app.ui3.appCxt
import app.ui3.fadeIn

class PhotoViewerActivity : BaseActivity(), Target {

    private var bitmap: Bitmap? = null
    private var shareUri: Uri? = null
    private val fadeDuration: Long = 500
    private val shareFileName = "share.jpeg"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_photo_viewer)

        // The URL takes precedence; the URI extra is read only when the URL extra is missing or
        // empty.
        if (!loadImageFromUrl()) {
            loadImageFromUri()
        }

        close.fadeIn(fadeDuration)
        val showShare = intent.getBooleanExtra("BOOLEAN_SHOW_SHARE", false)
        if (showShare) {
            share.fadeIn(fadeDuration)
        }

        close.setOnClickListener(::onCloseClicked)
        share.setOnClickListener(::onShareClicked)
    }

    private fun loadImageFromUrl(): Boolean {
        val url = intent.getStringExtra("STRING_IMAGE_URL")
        if (url.isNullOrEmpty()) {
            return false
        }
        Picasso.get().load(url).into(this)
        return true
    }

    private fun loadImageFromUri() {
        val uri: Uri = intent.getParcelableExtra("STRING_IMAGE_URI") ?: return
        Picasso.get().load(uri).into(image)
    }

    private fun onCloseClicked(v: View) {
        onBackPressed()
    }

    private fun onShareClicked(v: View) {
        shareImage()
    }

    private fun shareImage() {
        // Returns silently when no URL image has loaded or when the storage permission check
        // fails.
        val bitmap = bitmap ?: return
        if (PermissionUtils.checkStoragePermission(this).not()) {
            return
        }

        shareUri = PhotoUtil.createExternalFileFromBitmap(bitmap, shareFileName)

        with(Intent()) {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, shareUri)
            type = "image/jpeg"
            // Lets the receiving app read the shared URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(this, "Share via..."))
        }
    }

    override fun onBackPressed() {
        bitmap = null
        // Deletes the file written by shareImage, if any, before leaving.
        shareUri?.let { uri ->
            contentResolver.delete(uri, null, null)
        }
        super.onBackPressed()
    }

    // implements Target

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // do nothing
    }

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        // do nothing
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        this.bitmap = bitmap
        // A same-sized copy is filled with the background color first, so transparent pixels of
        // the source show that color rather than whatever lies behind the view.
        val transBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val canvas = Canvas(transBitmap)
        canvas.drawColor(ContextCompat.getColor(appCxt(), ColorRes2.background))
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        image.setImageBitmap(transBitmap)
    }
}
