/*
 * Writes bitmaps as JPEG at quality 100 and returns where they landed, as a File or a Uri. The
 * image can come from a content Uri, a drawable resource drawn onto a canvas, or a caller-supplied
 * Bitmap. When no file name is given, cache writes share the single cacheFile, so each call
 * overwrites the previous result. createExternalFileFromBitmap writes to app-specific external
 * Pictures storage and returns a FileProvider Uri. writeBitmapIntoPhoto inserts into the public
 * MediaStore images collection instead.
 */
package app.ui3

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment.DIRECTORY_PICTURES
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import co.gallara.apimodule.debugger.Crash
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import app.ui3.PermissionUtils2.isGranted

object PhotoUtil {

    private const val TAG = "PhotoUtil"

    /**
     * The getter builds a new File on each access, but the path is always the same.
     */
    private val cacheFile: File
        get() = File(appCxt().cacheDir, "CacheDirFile")

    private fun decodeBitmapFromUri(contentUri: Uri): Bitmap {
        // ImageDecoder exists only from API 28; older devices fall back to the MediaStore
        // getBitmap call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(appCxt().contentResolver, contentUri)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(appCxt().contentResolver, contentUri)
        }
    }

    fun createExternalFileFromBitmap(photo: Bitmap, fileName: String?): Uri? {
        // Kotlin's && binds tighter than ||, so the write proceeds when isAboveApi33 holds with
        // READ_MEDIA_IMAGES granted, or when WRITE_EXTERNAL_STORAGE alone is granted; otherwise
        // null.
        if (isAboveApi33() && isGranted(READ_MEDIA_IMAGES) ||
                isGranted(WRITE_EXTERNAL_STORAGE)) {
            val dir = File(appCxt().getExternalFilesDir(DIRECTORY_PICTURES), "Share")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val photoFile = File(dir, fileName)

            try {
                val bufferedOutputStream = BufferedOutputStream(FileOutputStream(photoFile))
                photo.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
                bufferedOutputStream.flush()
                bufferedOutputStream.close()

                // The authority is the package name plus ".provider". It has to match a
                // FileProvider declared by the app, or getUriForFile throws
                // IllegalArgumentException.
                return FileProvider.getUriForFile(appCxt(), appCxt().packageName + ".provider", photoFile)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            return null
        }

        return null
    }

    fun createFileByContentUri(contentUri: Uri, fileName: String? = null): File {
        try {
            val file = if (fileName != null) File(appCxt().cacheDir, fileName) else cacheFile
            val out = BufferedOutputStream(FileOutputStream(file))
            val bitmap = decodeBitmapFromUri(contentUri)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            Log.d(TAG, file.absolutePath)
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
    }

    fun createFileByDrawableResource(@DrawableRes resId: Int, fileName: String? = null, width: Int? = null, height: Int? = null): File? {
        try {
            val file = if (fileName != null) File(appCxt().cacheDir, fileName) else cacheFile
            val out = BufferedOutputStream(FileOutputStream(file))
            val drawable = getDrawable(resId) ?: return null
            // A missing width or height falls back to the intrinsic size. For example, a 48×48
            // drawable with width 100 gives a 100×48 bitmap, and setBounds stretches the drawable
            // to fill it.
            val bitmap = Bitmap.createBitmap(width ?: drawable.intrinsicWidth, height ?: drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun getImageUriByBitmap(bitmap: Bitmap): Uri {
        val out = BufferedOutputStream(FileOutputStream(cacheFile))
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        val uri = Uri.fromFile(cacheFile)
        out.flush()
        out.close()
        return uri
    }

    fun writeBitmapIntoPhoto(photo: Bitmap): Uri? {
        // The name is the current time in milliseconds plus ".jpg", so 1234567890123 becomes
        // 1234567890123.jpg.
        val photoName = System.currentTimeMillis().toString() + ".jpg"
        val resolver = appCxt().contentResolver
        val imageDetail = ContentValues()

        // On API 29 and above the image goes under Pictures/ExampleApp. IS_PENDING marks it as
        // still being written until it is cleared below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativeLocation = DIRECTORY_PICTURES + File.separator + "ExampleApp"
            imageDetail.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation)
            imageDetail.put(MediaStore.Images.Media.IS_PENDING, true)
        }

        imageDetail.put(MediaStore.Images.Media.TITLE, photoName)
        imageDetail.put(MediaStore.Images.Media.DISPLAY_NAME, photoName)
        imageDetail.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

        val uri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageDetail)

        if (uri == null) {
            Crash.logException(Exception("content resolver insert fail"))
            Log.d(TAG, "content resolver insert fail.")
        } else {
            try {
                // If openOutputStream returns null, nothing is written, yet the update below still
                // runs.
                resolver.openOutputStream(uri)?.run {
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, this)
                    flush()
                    close()
                }

                // Clearing IS_PENDING and then calling update publishes the finished image; both
                // steps must follow the write.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageDetail.put(MediaStore.Images.Media.IS_PENDING, false)
                }

                resolver.update(uri, imageDetail, null, null)
            } catch (ex: FileNotFoundException) {
                Crash.logException(Exception("PhotoUtil function writeBitmapIntoPhoto open $uri fail"))
                return null
            }
        }
        // This is null when the insert failed.
        return uri

    }
}
