/*
 * Records microphone audio to an MPEG-4/AAC file under external storage, one recording at a time
 * per helper. startRecording checks three permissions and, if any is missing, asks for them and
 * records nothing. stopRecording measures the elapsed time, drops recordings under one second,
 * then stops and releases the recorder. After that, getRecordingPath and getRecordLength give the
 * result. A null path means there is no usable recording. onDestroy stops any recording in
 * progress and drops the context.
 */
package co.drasalix.gallara.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import co.drasalix.gallara.R;
import co.gallara.datamodel.coredata.PrefManager;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;

public class RecordingHelper {
    public static final int REQUEST_PERMISSION_CODE = 1;

    /**
     * All three must be granted before recording starts.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final String TAG;
    //deny audio clip too short msg, < 1 second
    private final int LEAST_MESSAGE_LENGTH = 1000;

    private Context mContext;
    private android.media.MediaRecorder mRecorder;
    private long mStartRcTime;

    private String mAudioFileOutputPath;
    private long mMessageDuration;

    public RecordingHelper(Context context) {
        this.TAG = RecordingHelper.class.getSimpleName();
        this.mContext = context;
    }

    /**
     * The first missing permission triggers a request for all three, and the result arrives under
     * REQUEST_PERMISSION_CODE. The context must be an Activity because of the cast.
     */
    private boolean checkPermission() {
        for (String permission : permissions) {
            if(mContext.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, permissions, REQUEST_PERMISSION_CODE);
                return false;
            }
        }

        return true;
    }

    public void startRecording() {
        if (checkPermission()) {
            mStartRcTime = System.currentTimeMillis();

            File dir = new File(Environment.getExternalStorageDirectory(), "GallaRa/recordings");
            dir.mkdirs();

            // Names the file from the start time and user id. Example: a start time of 1000 and
            // user id 7 give "1000_7.mp4".
            String filename = mStartRcTime + "_" + PrefManager.getId(mContext) + ".mp4";
            mAudioFileOutputPath = new File(dir, filename).getAbsolutePath();

            Log.d(TAG, mAudioFileOutputPath);
            mRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then output file, then
            // encoder, before prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setOutputFile(mAudioFileOutputPath);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            try {
                mRecorder.prepare();
                mRecorder.start();
            } catch (IOException ioEx) {
                // On failure the recorder is released and the path cleared, so callers see no
                // recording.
                Toast.makeText(mContext, R.string.common_error_recording_not_support,
                        Toast.LENGTH_SHORT).show();
                handleException(ioEx);
                mRecorder.release();
                mRecorder = null;
                clearRecord();
            } catch (IllegalStateException ise) {
                // Only logged; the recorder is released and the result cleared.
                handleException(ise);
                mRecorder.release();
                mRecorder = null;
                clearRecord();
            }
        }
    }

    private void handleException(Exception exception) {
        if (Version.isUat()) {
            exception.printStackTrace();
        } else {
            Crashlytics.logException(exception);
        }
    }

    public void stopRecording() {
        if (mRecorder != null) {
            // The duration is measured before stop(). A too-short clip clears the path, but the
            // recorder is still stopped and released below.
            ensureContent();

            try {
                mRecorder.stop();
            } catch (RuntimeException stopException) {
                handleException(stopException);
                clearRecord();
            }
            mRecorder.reset();
            mRecorder.release();

            mRecorder = null;
        }
    }

    private void ensureContent() {
        if (!isAudioLengthLongEnough()) {
            Toast.makeText(mContext, R.string.common_audio_too_short_msg, Toast.LENGTH_SHORT).show();
            clearRecord();
        }
    }

    /**
     * Also stores the duration that getRecordLength returns. Example: 850 ms is under 1000 and
     * gives false.
     */
    private boolean isAudioLengthLongEnough() {
        mMessageDuration = System.currentTimeMillis() - mStartRcTime;
        return mMessageDuration >= LEAST_MESSAGE_LENGTH;
    }

    public long getRecordLength() {
        return mMessageDuration;
    }

    public String getRecordingPath() {
        return mAudioFileOutputPath;
    }

    /**
     * Only resets the duration and path fields; the file on disk is left as it is.
     */
    public void clearRecord() {
        mMessageDuration = 0;
        mAudioFileOutputPath = null;
    }

    /**
     * After this call the helper has no context and must not be used again.
     */
    public void onDestroy() {
        stopRecording();
        mContext = null;
    }
}
