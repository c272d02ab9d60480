/*
 * Base activity for screens that take a photo from the camera or the gallery and pass it to the
 * photo editor. showPickImageDialog offers the two sources and stores the isSend flag. showCamera
 * and showPickImage go ahead only when the matching PermissionUtil check passes.
 * onRequestPermissionsResult runs them again for request codes 122 and 120 once no permission was
 * denied. onActivityResult sends picked photos to PhotoEditorActivity with the stored flag and
 * gives an edited photo Uri to onEditedImageReturn; subclasses choose camera facing and hint
 * display.
 */
package co.drasalix.gallara.activity;

import app.base.BaseActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import co.drasalix.gallara.R;
import co.drasalix.gallara.feature.qa.photo.camera.CameraActivity;
import co.drasalix.gallara.feature.qa.photo.editing.PhotoEditorActivity;
import co.drasalix.gallara.util.DialogManager;
import co.drasalix.gallara.util.FileUtil;
import co.drasalix.gallara.util.PermissionUtil;
import co.drasalix.gallara.util.UIUtils;

import java.io.File;

public abstract class SAActivity extends BaseActivity {

    private static final String TAG = SAActivity.class.getSimpleName();

    /**
     * Send flag carried from showPickImageDialog to PhotoEditorActivity; it resets to false after
     * each image reaches the editor, so a later direct showCamera or showPickImage call passes
     * false unless a new dialog sets it.
     */
    private boolean mIsSend;
    protected UIUtils.CropImageHelper mCropImageHelper;
    /**
     * True only between onResume and onPause, and isRunning reports it.
     */
    private boolean mIsRunning;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on every onCreate; showPickImage stores its temp file on this helper, so the
        // helper must exist before any pick starts.
        mCropImageHelper = new UIUtils.CropImageHelper();

    }

    @Override protected void onResume() {
        super.onResume();
        mIsRunning = true;
    }

    @Override protected void onPause() {
        // Cleared before super.onPause, so isRunning already reads false for the rest of pausing.
        mIsRunning = false;
        super.onPause();
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void showPickImageDialog(@StringRes int titleRes, boolean isSend) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        // Passing -1 leaves the dialog without a title.
        if (titleRes != -1) {
            builder.setTitle(titleRes);
        }

        final ListAdapter adapter = UIUtils.getPickImageAdapter(this);
        builder.setAdapter(adapter, (dialog, which) -> {
            // Adapter position 0 opens the camera and 1 the gallery; any other position does
            // nothing.
            switch (which) {
                case 0:
                    showCamera();
                    break;
                case 1:
                    showPickImage();
                    break;
                default:
                    break;
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Stored after show() but before any choice can run, because the item click is delivered
        // later on the UI thread, after this method returns.
        mIsSend = isSend;
    }

    public void showCamera() {
        if (PermissionUtil.checkCameraPermission(this)) {
            CameraActivity.startActivity(this, isFrontCameraNeeded());
        }
    }

    public void showPickImage() {
        if (PermissionUtil.checkStoragePermission(this)) {
            // A fresh temp image file is kept on the crop helper before the gallery opens.
            File file = FileUtil.getImageTempFile();
            mCropImageHelper.setTempFile(file);

            Intent getImageIntent = new Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Bundle returnData = new Bundle();
            returnData.putBoolean("return-data", true);
            getImageIntent.putExtras(returnData);
            // Request code 5 is the one onActivityResult matches for the gallery result.
            startActivityForResult(getImageIntent, 5);
        }
    }

    @CallSuper @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code, with no message shown.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    // The gallery returns the chosen image as the Intent's data Uri; without it
                    // only a general error toast appears and mIsSend keeps its value.
                    if (data != null && data.getData() != null) {
                        PhotoEditorActivity.startActivity(this, data.getData(), isHintNeeded(), mIsSend);
                        mIsSend = false;
                    } else {
                        Toast.makeText(this.getBaseContext(), R.string.common_general_error_msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (data != null) {
                        // For code 2 the photo Uri travels in the "KEY_RESULT_PHOTO_URI" extra
                        // rather than in getData().
                        PhotoEditorActivity.startActivity(this, data.getParcelableExtra("KEY_RESULT_PHOTO_URI"), isHintNeeded(), mIsSend);
                        mIsSend = false;
                    }
                    break;
                case 4:
                    if (data != null) {

                        final Uri photoUri = data.getParcelableExtra("KEY_PHOTO_URI");

                        // Only a non-null "KEY_PHOTO_URI" reaches onEditedImageReturn; a missing
                        // extra is dropped without notice.
                        if (photoUri != null) {
                            onEditedImageReturn(photoUri);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hook for subclasses that handle the edited photo; the base does nothing with it.
     */
    protected void onEditedImageReturn(Uri photoUri) {
    }

    protected abstract boolean isFrontCameraNeeded();

    protected abstract boolean isHintNeeded();

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "Request code = " + requestCode);
        // Results are checked in order and the loop stops at the first denied permission, so the
        // follow-up action below runs only when none was denied; an empty result array, as on a
        // cancelled request, falls straight through to it.
        for(int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Log.d(TAG, "Permission " + permissions[i] + " is denied by this fucking idiot");
                // A denial with no rationale to show gets a hint dialog whose action text depends
                // on the request code: 1 gives microphone, the pick-image code gallery, the
                // take-picture code camera, and anything else a generic continue text.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permissions[i])) {
                    // does not want to turn on permission
                    Log.d(TAG, "Never ask this idiot again");
                    DialogManager.showTurnOnPermissionHintDialog(this,
                            requestCode == 1? getString(R.string.permission_microphone_action):
                                    requestCode == PermissionUtil.REQUEST_CODE_PICK_IMAGE? getString(R.string.permission_gallery_action):
                                            requestCode == PermissionUtil.REQUEST_CODE_TAKE_PICTURE? getString(R.string.permission_camera_action):
                                                    getString(R.string.permission_continue_action));

                }
                // Returning here skips the retry below for any denial, whether or not the hint
                // dialog appeared.
                return;
            }
        }

        // Code 120 retries the gallery and 122 the camera, each going through its permission check
        // again; other codes stop here.
        switch (requestCode) {
            case 120:
                // permission granted, go do the job
                showPickImage();
                break;
            case 122:
                // permission granted, go do the job
                showCamera();
                break;
        }
    }
}
