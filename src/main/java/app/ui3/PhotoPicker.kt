/*
 * Lets the user take or choose a picture and pass it through the photo editor. PhotoPicker starts
 * the camera or gallery only after PermissionUtils confirms access. The host must forward
 * onRequestPermissionsResult and onActivityResult to it. Camera and gallery results are sent to
 * PhotoEditorActivity, and the edited image comes back, is copied into a file by
 * copyPictureToFile, and is handed to pickPhotoCallback as a file Uri. copyPictureToFile turns an
 * IOException into a toast and a null result, so every caller stops quietly on failure.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.resources.StringResourceIds
import app.resources.StyleResources
import co.drasalix.gallara.feature.qa.photo.camera.CameraActivity
import co.drasalix.gallara.feature.qa.photo.editing.PhotoEditorActivity
import java.io.File
import java.io.IOException

/**
 * Copies a picked or edited picture into a file; a picture that cannot be decoded shows the generic
 * error toast and gives null.
 */
fun Context.copyPictureToFile(uri: Uri, fileName: String?): File? = try {
    PhotoUtil.createFileByContentUri(uri, fileName)
} catch (e: IOException) {
    // Only IOException is caught here; any other exception from PhotoUtil reaches the caller.
    makeToast(this, getString(StringResourceIds.common_general_error_msg), Toast.LENGTH_SHORT).show()
    null
}

/**
 * By default config is an anonymous CaptureOptions with nothing overridden. It supplies the editor
 * flags, the front-camera choice and the file name for edited images.
 */
class PhotoPicker(private val activity: FragmentActivity, private val config: CaptureOptions = object : CaptureOptions() {}) {

    // Receives only the final edited image. While it is null, the edited picture is still copied
    // to a file but is not delivered anywhere.
    var pickPhotoCallback: ImageEditListener? = null

    // The first denied permission ends the handling. If the rationale check returns false for it,
    // the settings hint dialog is shown with a label chosen by request code. Only when every
    // permission is granted is the camera or gallery action run again.
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        for ((index, permission) in permissions.withIndex()) {
            val result = grantResults[index]
            if (result == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // Request codes: 122 camera, 120 gallery, 1 microphone
                    val permissionLabel = when (requestCode) {
                        122 -> getString(StringResourceIds.permission_camera_action)
                        120 -> getString(StringResourceIds.permission_gallery_action)
                        1 -> getString(StringResourceIds.permission_microphone_action)
                        else -> getString(StringResourceIds.permission_continue_action)
                    }
                    showTurnOnPermissionHintDialog(activity, permissionLabel)
                }
                return
            }
        }

        // Re-entering showCamera or showPickImage repeats the permission check, which now passes
        // and starts the action. Other request codes do nothing here.
        when (requestCode) {
            122 -> showCamera()
            120 -> showPickImage()
        }
    }

    // Returns true when a successful result for one of the three codes was handled, including when
    // copying failed after a toast. It returns false for non-OK results and for unknown codes, so
    // the host can handle them itself.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Photo taken by the camera
                2 -> {
                    data?.getParcelableExtra<Uri>("KEY_RESULT_PHOTO_URI")?.run {
                        PhotoEditorActivity.startActivity(
                            activity, this,
                            config.isHintNeeded, config.isFinishButtonDisplayAsSend
                        )
                    }
                }
                // Photo returned by the editor
                4 -> {
                    val editedImage = data?.getParcelableExtra<Uri>("KEY_PHOTO_URI")
                    if (editedImage != null) {
                        // Edited images are copied under config.createFileName(). A failed copy
                        // still counts as handled, and the callback is skipped.
                        val file = activity.copyPictureToFile(editedImage, config.createFileName()) ?: return true
                        pickPhotoCallback?.onEditedImageReturn(Uri.fromFile(file))
                    }
                }
                // Image picked from the gallery
                5 -> {
                    // Code 5 is the request code used by showPickImage. A missing intent or data
                    // Uri shows the generic error toast.
                    if (data != null && data.data != null) {
                        // Gallery picks are copied with a null file name before editing, unlike
                        // the edited result.
                        val file = activity.copyPictureToFile(data.data!!, null) ?: return true
                        PhotoEditorActivity.startActivity(
                            activity, Uri.fromFile(file),
                            config.isHintNeeded, config.isFinishButtonDisplayAsSend
                        )
                    } else {
                        makeToast(
                            activity,
                            activity.getString(StringResourceIds.common_general_error_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> return false
            }
            return true
        }
        return false
    }

    fun showCamera() {
        if (PermissionUtils.checkCameraPermission(activity)) {
            CameraActivity.startActivity(activity, config.isFrontCameraNeeded)
        }
    }

    fun showPickImage() {
        if (PermissionUtils.checkStoragePermission(activity)) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val bundle = Bundle()
            bundle.putBoolean("return-data", true)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 5)
        }
    }

    fun showPickImageDialog(@StringRes title: Int? = null) {
        val dialog = AlertDialog.Builder(activity, StyleResources.AppTheme_Dialog)
        title?.let { dialog.setTitle(it) }
        // Item 0 opens the camera and item 1 opens the gallery, so getPickImageAdapter must list
        // its entries in that order.
        dialog.setAdapter(getPickImageAdapter(activity)) { _, which ->
            when (which) {
                0 -> {
                    showCamera()
                }

                1 -> {
                    showPickImage()
                }
            }
        }
        dialog.create().show()
    }
}
