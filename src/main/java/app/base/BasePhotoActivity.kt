/*
 * Lets a subclass get a photo from either the camera or the gallery, run it through the photo
 * editor, and receive the edited file. showPickImageDialog offers the two sources and records in
 * pendingEdit whether editing was asked for. showCamera and showPickImage start a source only when
 * their permission check passes, and onRequestPermissionsResult starts the same source again after
 * a grant. onActivityResult forwards a camera or gallery result to PhotoEditorActivity, clearing
 * pendingEdit, and hands the editor's output to onEditedImageReturn. Subclasses control cropping
 * and editing through shouldCrop and shouldEdit.
 */
package app.base

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.resources.StringResourceIds
import app.resources.StyleResources
import app.ui3.AudioRecorder
import app.ui3.PermissionUtils
import app.ui3.PhotoUtil
import app.ui3.copyPictureToFile
import app.ui3.getPickImageAdapter
import app.ui3.makeToast
import app.ui3.showTurnOnPermissionHintDialog
import co.drasalix.gallara.feature.qa.photo.camera.CameraActivity
import co.drasalix.gallara.feature.qa.photo.editing.PhotoEditorActivity

abstract class BasePhotoActivity : BaseActivity() {
    companion object {
        private val TAG = BasePhotoActivity::class.java.simpleName
    }

    /**
     * Set by showPickImageDialog and passed to PhotoEditorActivity as its last argument. It is
     * cleared once a result has been forwarded, so a later showCamera or showPickImage call that
     * does not come from the dialog passes false.
     */
    private var pendingEdit = false

    protected abstract fun shouldCrop(): Boolean
    protected abstract fun shouldEdit(): Boolean

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored without any message, and pendingEdit keeps its
        // value.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Photo taken with the camera
                2 -> {
                    data?.getParcelableExtra<Uri>("KEY_RESULT_PHOTO_URI")?.let { resultUri ->
                        PhotoEditorActivity.startActivity(this, resultUri, shouldEdit(), pendingEdit)
                        pendingEdit = false
                    }
                }
                // Image picked from the gallery
                5 -> {
                    // A gallery result that carries no Uri shows the general error toast instead
                    // of opening the editor.
                    if (data != null && data.getData() != null) {
                        val originUri: Uri = data.getData()!!
                        // The picked content Uri is first copied to a file and passed on as a file
                        // Uri. If copyPictureToFile returns null, the whole method returns here:
                        // the editor is not opened and pendingEdit is not cleared.
                        PhotoEditorActivity.startActivity(this, Uri.fromFile(copyPictureToFile(originUri, null) ?: return), shouldEdit(), pendingEdit)
                        pendingEdit = false
                    } else {
                        makeToast(baseContext, baseContext.getString(StringResourceIds.common_general_error_msg), Toast.LENGTH_SHORT).show()
                    }
                }
                // Image returned from the photo editor
                4 -> data?.getParcelableExtra<Uri>("KEY_PHOTO_URI")?.let { imageUri ->
                    onEditedImageReturn(Uri.fromFile(copyPictureToFile(imageUri, null) ?: return@let))
                }
                // Other request codes were handed on by the call above (a second call would run an
                // ActivityResultLauncher's callback again: the room sent a drawing twice).
            }
        }
    }

    /**
     * Called when returning from image editing.
     *
     * @param imageUri Returned image file Uri.
     */
    protected open fun onEditedImageReturn(imageUri: Uri) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "Request code = $requestCode")
        // Results are checked in order, and the first denied permission ends the method. So the
        // camera or picker is reopened only when every requested permission was granted.
        for ((index, permission) in permissions.withIndex()) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                // After a denial, a false rationale means the system will no longer show the
                // prompt. Only in that case does the hint dialog tell the user to turn the
                // permission on; otherwise the denial is accepted without a message.
                val isAvailableRequested = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                if (!isAvailableRequested) {
                    // The action text names what was blocked, picked by request code: microphone,
                    // gallery or camera. Any other code gets the generic continue text.
                    val action: String = when (requestCode) {
                        AudioRecorder.REQUEST_PERMISSION_CODE -> getString(StringResourceIds.permission_microphone_action)
                        PermissionUtils.REQUEST_CODE_PICK_IMAGE -> getString(StringResourceIds.permission_gallery_action)
                        PermissionUtils.REQUEST_CODE_TAKE_PICTURE -> getString(StringResourceIds.permission_camera_action)
                        else -> getString(StringResourceIds.permission_continue_action)
                    }
                    showTurnOnPermissionHintDialog(this, action)
                }
                return
            }
        }

        // Calling showCamera or showPickImage again repeats the permission check, which now
        // passes, and starts the source the user first asked for.
        if (requestCode == PermissionUtils.REQUEST_CODE_TAKE_PICTURE) {
            showCamera()
        } else if (requestCode == PermissionUtils.REQUEST_CODE_PICK_IMAGE) {
            showPickImage()
        }
    }

    fun showCamera() {
        // Nothing starts while checkCameraPermission returns false.
        if (PermissionUtils.checkCameraPermission(this)) {
            CameraActivity.startActivity(this@BasePhotoActivity, shouldCrop())
        }
    }

    fun showPickImage() {
        if (PermissionUtils.checkStoragePermission(this)) {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also {
                val bundle = Bundle()
                // "return-data" is only put into the intent's extras; onActivityResult still reads
                // the picked image from data.getData().
                bundle.putBoolean("return-data", true)
                it.putExtras(bundle)
                // 5 is the request code that onActivityResult matches for gallery picks.
                startActivityForResult(it, 5)
            }
        }
    }

    fun showPickImageDialog(@StringRes title: Int, shouldEdit: Boolean) {
        AlertDialog.Builder(this@BasePhotoActivity, StyleResources.AppTheme_Dialog)
            .apply {
                // Passing View.NO_ID leaves the dialog without a title.
                if (title != View.NO_ID) {
                    setTitle(title)
                }
                setAdapter(getPickImageAdapter(this@BasePhotoActivity)) { dialog, which ->
                    onPickImageOption(this@BasePhotoActivity, dialog, which)
                }
            }.create()
            .show()
        // show() does not wait for a choice, so the flag is already set by the time the user taps
        // an option and the result reaches onActivityResult.
        pendingEdit = shouldEdit
    }

    /**
     * Positions 0 and 1 of the adapter's list open the camera and the gallery; any other position
     * does nothing.
     */
    private fun onPickImageOption(activity: BasePhotoActivity, dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> activity.showCamera()
            1 -> activity.showPickImage()
        }
    }
}
