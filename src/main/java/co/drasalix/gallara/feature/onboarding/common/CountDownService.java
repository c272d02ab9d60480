/*
 * Runs a 60 second countdown as soon as the service is created. Each second it sends the remaining
 * milliseconds through LocalBroadcastManager; at the end it sends a separate finish broadcast and
 * then stops itself. It is not bindable, and onStartCommand does nothing except return
 * START_NOT_STICKY, so calling startService again while it is running does not reset the timer.
 */
package co.drasalix.gallara.feature.onboarding.common;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CountDownService extends Service {

    public static final String COUNTDOWN_FINISHED = "COUNTDOWN_FINISHED";
    public static final String COUNTDOWN_ACTION = "COUNTDOWN_ACTION";
    /**
     * This holds the same string as COUNTDOWN_ACTION, which sendBroadcast uses as the extra key,
     * so receivers can read the remaining time with either constant.
     */
    public static final String COUNTDOWN_REMAINING = "COUNTDOWN_ACTION";

    private final int TIME = 60 * 1000;
    private final int INTERVAL = 1000;

    private CountDownTimer mTimer;
    /**
     * One Intent is reused for every tick, and each putExtra overwrites the previous remaining
     * value.
     */
    private Intent mIntent = new Intent(COUNTDOWN_ACTION);

    @Override
    public void onCreate() {
        startTimer();
    }

    private void startTimer() {
        mTimer = new CountDownTimer(TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendBroadcast(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                sendFinished();
                // The finish broadcast goes out before stopSelf, so receivers get it before
                // onDestroy runs.
                stopSelf();
            }
        };
        mTimer.start();
    }

    private void sendBroadcast(long millisUntilFinished) {
        mIntent.putExtra(COUNTDOWN_ACTION, millisUntilFinished);
        LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
    }

    private void sendFinished() {
        Intent finishedIntent = new Intent(COUNTDOWN_FINISHED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(finishedIntent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system does not recreate the service, and the countdown is
        // lost.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops any pending ticks, so no broadcasts are sent after the service is
        // destroyed.
        mTimer.cancel();
        super.onDestroy();
    }
}
