package co.drasalix.gallara.feature.qa.photo.editing

import android.graphics.BitmapFactory
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import co.drasalix.gallara.application.App

/**
 * Image size read from EXIF, falling back to decoding only the bounds of the image.
 */
data class Spec(private val uri: Uri) {
  var width: Int = 0
  var height: Int = 0
  private val exif: ExifInterface = App.appCxt().contentResolver.openInputStream(uri).use { ExifInterface(it) }

  init {
    width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
    height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)

    // EXIF may lack size tags, so a zero in either dimension falls back to decoding.
    if (width == 0 || height == 0) {
      withBitmapFactory()
    }
  }

  private fun withBitmapFactory() {
    val options = BitmapFactory.Options()
    // Reads dimensions only, without allocating pixels for the image.
    options.inJustDecodeBounds = true

    //Returns null, sizes are in the options variable
    App.appCxt().contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }

    width = options.outWidth
    height = options.outHeight
  }
}
