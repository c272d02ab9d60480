/*
 * Checks the camera and image-storage runtime permissions. When one is missing, it asks the system
 * for them and returns false, so the caller waits for the result that comes back with the matching
 * request code. On API 33 and above storage means READ_MEDIA_IMAGES; below that it means
 * WRITE_EXTERNAL_STORAGE.
 */
package app.ui3;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@Deprecated
public class PermissionUtils {
    public static final int REQUEST_CODE_PICK_IMAGE = 120;
    public static final int REQUEST_CODE_TAKE_PICTURE = 122;
    /**
     * Evaluated once when the class loads, which is enough because the running SDK level stays
     * fixed for the process.
     */
    public static boolean IS_ABOVE_API_33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    public static boolean checkCameraPermission(Activity activity) {
        var hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Either permission counts for storage: on API 33+ a granted READ_MEDIA_IMAGES is enough,
        // and WRITE_EXTERNAL_STORAGE is accepted at any level.
        var hasStoragePermission = (IS_ABOVE_API_33 && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (!(hasCameraPermission && hasStoragePermission)) {
            String[] permissionArray;
            if(IS_ABOVE_API_33) {
                permissionArray = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                };
            }
            else {
                permissionArray = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            }

            // Both permissions are requested together even if one is already granted, and the
            // outcome comes back later in the activity's permission-result callback under code
            // 122.
            ActivityCompat.requestPermissions(activity, permissionArray, REQUEST_CODE_TAKE_PICTURE);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkStoragePermission(Activity activity) {
        var hasStoragePermission = (IS_ABOVE_API_33 && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (!hasStoragePermission) {
            // API 33+ no longer grants WRITE_EXTERNAL_STORAGE; ask for media images there
            String storagePermission = IS_ABOVE_API_33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // Returning false tells the caller that access is pending, and the answer comes back
            // under REQUEST_CODE_PICK_IMAGE.
            ActivityCompat.requestPermissions(activity, new String[]{storagePermission}, REQUEST_CODE_PICK_IMAGE);
            return false;
        } else {
            return true;
        }
    }

}
