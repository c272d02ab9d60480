/*
 * Finds an image's pixel size from a content Uri, first from the EXIF width and length tags. If
 * either tag is missing or zero, it decodes only the bitmap bounds instead. Both reads happen
 * during construction, each through a fresh stream from the app context's content resolver.
 */
package app.imagesize

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.ui3.appCxt
import java.io.FileNotFoundException

data class ImageSpec(val uri: Uri) {

    private val defaultDimension = 0
    /**
     * Property initializers run in declaration order before init, so EXIF is loaded by the time
     * init reads it.
     */
    private val exif: ExifInterface? = loadExif()

    var width = defaultDimension
    var height = defaultDimension

    init {
        width = exif?.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, defaultDimension) ?: defaultDimension
        height = exif?.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, defaultDimension) ?: defaultDimension

        // EXIF has no usable size, so read it from the image bounds instead
        if (width == defaultDimension || height == defaultDimension) {
            loadImageBounds()
        }
    }

    private fun loadExif(): ExifInterface? {
        return try {
            appCxt().contentResolver.openInputStream(uri)?.use {
                ExifInterface(it)
            }
        } catch (e: FileNotFoundException) {
            // A missing file yields null, so both sizes fall back to 0 and bounds decoding is
            // attempted.
            null
        }
    }

    private fun loadImageBounds() {
        val options = BitmapFactory.Options().apply {
            // Fills only outWidth and outHeight without allocating pixel memory.
            inJustDecodeBounds = true
        }

        appCxt().contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }

        width = options.outWidth
        height = options.outHeight
    }

    /**
     * Only uri is in the primary constructor, so equality and hashing ignore width and height.
     */
    override fun toString(): String = "Spec(uri=$uri)"
}
