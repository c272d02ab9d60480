/*
 * Records microphone audio to an AAC file in an MPEG-4 container under the app's external music
 * directory, once the needed runtime permissions are granted. startRecording builds a timestamped
 * path, stores it with the start time, and starts a MediaRecorder. stopRecording measures the
 * elapsed time, clears the path when the clip is under one second, then stops and frees the
 * recorder. Callers read getRecordingPath and getRecordLength after stopping, and a null path
 * means there is no usable clip.
 */
package app.ui3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import co.gallara.apimodule.debugger.Crash;

import java.io.File;
import java.io.IOException;

import app.config2.AppPrefs;

import app.resources.StringResourceIds;

public class AudioRecorder {
    /**
     * Request code given to requestPermissions; the hosting activity matches it in its permission
     * result callback.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;
    private final String TAG = AudioRecorder.class.getSimpleName();
    /**
     * Clips shorter than this many milliseconds are discarded when recording stops.
     */
    private final int minRecordLengthMs = 1000;
    private String recordingPath;
    private MediaRecorder mediaRecorder;
    private Context context;
    private long recordStartTime;
    private long recordLength;
    /**
     * Chosen by API level: on Android 13 and later READ_MEDIA_IMAGES takes the place of the two
     * storage permissions.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES
    } : new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public AudioRecorder(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when every permission is already granted. At the first missing one it
     * requests the whole set and returns false, so the caller has to start again after the grant.
     * The cast requires the context to be an Activity.
     */
    private boolean checkPermissions() {
        for (String permission : PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, REQUEST_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a toast and clears both path and length, so getRecordingPath returns null after a
     * too-short clip.
     */
    private void discardIfTooShort() {
        if (!isRecordLongEnough()) {
            ToastsKt.makeToast(context, context.getString(StringResourceIds.common_audio_too_short_msg), Toast.LENGTH_SHORT).show();
            clearRecord();
        }
    }

    /**
     * UAT builds print the stack trace; other builds send the exception to the crash reporter.
     */
    private void logError(Exception e) {
        if (ApiLevels.isUat()) {
            e.printStackTrace();
        } else {
            Crash.logException(e);
        }
    }

    /**
     * Stores the elapsed time in recordLength as a side effect, e.g. a start at 10,000 ms and a
     * check at 10,800 ms gives 800, which is below the 1000 ms minimum.
     */
    private boolean isRecordLongEnough() {
        recordLength = System.currentTimeMillis() - recordStartTime;
        return recordLength >= minRecordLengthMs;
    }

    public void clearRecord() {
        recordLength = 0;
        recordingPath = null;
    }

    public long getRecordLength() {
        return recordLength;
    }

    public String getRecordingPath() {
        return recordingPath;
    }

    /**
     * stopRecording runs before the context is dropped because it may still need the context for
     * the too-short toast.
     */
    public void onDestroy() {
        stopRecording();
        context = null;
    }

    public void startRecording() {
        // When a permission is missing nothing is recorded; the permission request is already on
        // screen.
        if (checkPermissions()) {
            recordStartTime = System.currentTimeMillis();
            // The name is the start time, an underscore and the user id, e.g. "123_42.mp4".
            String fileName = recordStartTime + "_" + AppPrefs.UserPrefs.INSTANCE.getId() + "." + "mp4";
            // The recordings subdirectory is created on demand.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "GallaRa/recordings");
            if (!file.exists()) {
                file.mkdirs();
            }
            recordingPath = new File(file, fileName).getAbsolutePath();

            Log.d(TAG, recordingPath);

            mediaRecorder = new MediaRecorder();

            // MediaRecorder takes source, then format, then output file and encoder, all before
            // prepare; another order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            mediaRecorder.setOutputFile(recordingPath);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // On failure the path is cleared but mediaRecorder stays assigned, so a later
            // stopRecording still reaches stop and release.
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException e) {
                ToastsKt.makeToast(context, context.getString(StringResourceIds.common_error_recording_not_support), Toast.LENGTH_SHORT).show();
                logError(e);
                clearRecord();
            } catch (IllegalStateException ie) {
                logError(ie);
                clearRecord();
            }
        }
    }

    /**
     * Returns at once when no recorder exists, so a second call, or onDestroy after a stop, does
     * nothing.
     */
    public void stopRecording() {
        if (mediaRecorder == null) {
            return;
        }
        // The length check runs before stop, so the elapsed time is measured at the moment
        // stopping was requested.
        discardIfTooShort();
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example right
            // after start; it is logged and the recorder is still released.
            mediaRecorder.stop();
        } catch (RuntimeException ex) {
            logError(ex);
        } finally {
            mediaRecorder.reset();
            mediaRecorder.release();
        }

        // Cleared so the next startRecording makes a new recorder and the guard at the top of this
        // method works.
        mediaRecorder = null;
    }
}
