/*
 * Checks runtime permissions for camera, storage and audio, and requests any that are missing
 * under a per-feature request code. Each check returns true only when all of its permissions are
 * already granted. Otherwise it returns false at once, and the user's answer reaches the
 * activity's onRequestPermissionsResult under the matching code.
 */
package co.drasalix.gallara.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

@Deprecated
public class PermissionUtil {

    /**
     * Requires both CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, both are requested
     * together under REQUEST_CODE_TAKE_PICTURE.
     */
    public static boolean checkCameraPermission(Activity activity) {
        boolean allow = false;

        final int permissionCam = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        final int permissionW = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCam == PackageManager.PERMISSION_GRANTED && permissionW == PackageManager.PERMISSION_GRANTED) {
            allow = true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_TAKE_PICTURE);
        }
        return allow;
    }

    /**
     * Needs only WRITE_EXTERNAL_STORAGE. If it is missing, it is requested under
     * REQUEST_CODE_PICK_IMAGE.
     */
    public static boolean checkStoragePermission(Activity activity) {
        boolean allow = false;
        final int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            allow = true;
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PICK_IMAGE);
        }

        return allow;
    }

    /**
     * These codes tell the permission results apart in onRequestPermissionsResult, so they must
     * stay distinct.
     */
    public final static int REQUEST_AUDIO_PERMISSION = 123;
    public final static int REQUEST_CODE_PICK_IMAGE = 120;
    public final static int REQUEST_CODE_TAKE_PICTURE = 122;

    /**
     * Requires RECORD_AUDIO and WRITE_EXTERNAL_STORAGE. With isApplyPermission false this only
     * checks, returning false without prompting.
     */
    public static boolean checkAudioPermission(Activity activity, boolean isApplyPermission) {

        boolean allow = false;

        final int permissionAudio = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        final int permissionWES = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionAudio == PackageManager.PERMISSION_GRANTED && permissionWES == PackageManager.PERMISSION_GRANTED) {
            allow = true;
        } else {
            if (isApplyPermission) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_AUDIO_PERMISSION);
            }

        }

        return allow;
    }

}
