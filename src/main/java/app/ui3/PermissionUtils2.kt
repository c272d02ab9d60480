package app.ui3

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.StringResourceIds

/** True when every result in the array is a grant (and there is at least one). */
@JvmName("allGranted") fun IntArray.resultAllGranted() = isNotEmpty() && all { it == PackageManager.PERMISSION_GRANTED }

fun resultAllGranted(grantResults: IntArray) = grantResults.resultAllGranted()

/**
 * Runtime permissions: checks, requests and the storage request that fragments make before editing
 * an expired question.
 */
object PermissionUtils2 {

    const val REQUEST_CODE_STORAGE = PermissionUtils.REQUEST_CODE_PICK_IMAGE

    private fun storagePermission() =
        if (isAboveApi33()) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE

    @JvmStatic
    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(appCxt(), permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun areAllGranted(permissions: Array<out String>) = permissions.all { isGranted(it) }

    /** True when all are granted already; otherwise asks for them and answers false. */
    @JvmStatic
    fun request(activity: Activity, permissions: Array<out String>, requestCode: Int): Boolean {
        if (areAllGranted(permissions)) return true
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
        return false
    }

    /** True when storage may be used now; otherwise asks for it and the fragment gets the result. */
    @JvmStatic
    fun requestStoragePermission(fragment: Fragment): Boolean {
        if (isGranted(storagePermission())) return true
        fragment.requestPermissions(arrayOf(storagePermission()), REQUEST_CODE_STORAGE)
        return false
    }

    /** Calls [action] with whether all were granted, for the storage request only. */
    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, action: (Boolean) -> Unit) {
        if (requestCode == REQUEST_CODE_STORAGE) action(grantResults.resultAllGranted())
    }

    /** Tells the user to turn the denied permission on in the system settings. */
    @JvmStatic
    fun showNoPermissionAlert(activity: AppCompatActivity, permissions: Array<out String>) {
        val feature = when {
            permissions.any { it == Manifest.permission.CAMERA } -> StringResourceIds.permission_camera_action
            permissions.any { it == Manifest.permission.RECORD_AUDIO } -> StringResourceIds.permission_microphone_action
            else -> StringResourceIds.permission_gallery_action
        }
        showTurnOnPermissionHintDialog(activity, activity.getString(feature))
    }
}
