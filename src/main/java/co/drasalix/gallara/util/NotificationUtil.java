/*
 * Handles the app's notifications: channel setup, a prompt to enable notifications, ID allocation,
 * building regular and group-summary notifications, cancelling by ID, and styling Leanplum pushes.
 * Every system call uses App.getContext(). NullPointerExceptions from the notification manager are
 * logged to Crashlytics, not thrown. Callers pass the channel ID to buildNotification, while
 * summaries always go to CHANNEL_SILENT.
 */
package co.drasalix.gallara.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.gallara.datamodel.coredata.PrefManager;

import com.crashlytics.android.Crashlytics;
import com.leanplum.LeanplumPushNotificationCustomizer;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationUtil {

    /**
     * Each channel ID is also used as that channel's user-visible name and description in
     * initNotificationChannel.
     */
    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_SILENT = "silent";

    /**
     * Thread-safely generated ID for notification
     */
    private static final AtomicInteger sNotificationId = new AtomicInteger(0);

    /**
     * Returns false only when the dialog is shown. It returns true when notifications are on, and
     * also when the user has blocked the prompt even though they are off. The user's choice in the
     * dialog does not change the return value.
     */
    public static boolean checkNotificationEnable(Context context) {
        boolean notificationEnable = isNotificationEnable();

        if (!PrefManager.isEnableNotificationBlocked(context) && !notificationEnable) {
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_enable_notification, null, false);
            final CheckBox checkbox = view.findViewById(R.id.checkbox);

            new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                    .setTitle(R.string.app_qz_pushnotification_title)
                    .setView(view)
                    .setPositiveButton(R.string.app_qz_pushnotification_settingbtn, (dialog, which) -> {
                        // The block flag is saved only if the box is ticked when the settings
                        // button is pressed. Dismissing with the negative button ignores the
                        // checkbox.
                        if (checkbox.isChecked()) {
                            PrefManager.setIsEnableNotificationBlocked(context, true);
                        }

                        PublicUtil.openAppSettingNotificationPage(context);
                    })
                    .setNegativeButton(R.string.app_qz_pushnotification_nobtn, null)
                    .create().show();

            return false;
        }

        return true;
    }

    /**
     * Checks whether notifications on the device are enabled for the application.
     */
    public static boolean isNotificationEnable() {
        return NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled();
    }

    /**
     * Default gets IMPORTANCE_HIGH and silent gets IMPORTANCE_LOW. Android keeps the user's
     * importance setting for an existing channel ID, so calling this again does not reset it.
     */
    public static void initNotificationChannel() {
        createNotificationChannel(
                CHANNEL_DEFAULT,
                CHANNEL_DEFAULT,
                CHANNEL_DEFAULT,
                NotificationManager.IMPORTANCE_HIGH
        );

        createNotificationChannel(
                CHANNEL_SILENT,
                CHANNEL_SILENT,
                CHANNEL_SILENT,
                NotificationManager.IMPORTANCE_LOW);
    }

    private static void createNotificationChannel(String channelId, String channelName, String description, int importance) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // NotificationChannel exists only on API 26+, so older devices get no channel and
                // builders there ignore the channel ID.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setDescription(description);
                NotificationManager notificationManager = App.getContext().getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            } catch (NullPointerException e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Generates a unique notification ID. On Marshmallow and above, the counter
     * is reset when the app has no active notifications.
     */
    public static int getUniqueNotificationId() {
        // getActiveNotifications needs API 23, so below M the counter never resets and keeps
        // rising for the life of the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                NotificationManager notificationManager = App.getContext().getSystemService(NotificationManager.class);
                // Reset example: counter at 5 and nothing on screen, so it is set to 0 and this
                // call returns 1. With notifications still shown, it returns 6, so IDs stay
                // distinct from them.
                if (sNotificationId.get() > 0 && (
                        notificationManager.getActiveNotifications() == null || notificationManager.getActiveNotifications().length == 0)) {
                    sNotificationId.set(0);
                }
            } catch (NullPointerException e) {
                Crashlytics.logException(e);
            }
        }

        // incrementAndGet means the first ID handed out is 1, never 0.
        return sNotificationId.incrementAndGet();
    }

    /**
     * setAutoCancel dismisses the notification on tap. groupKey must match the one passed to
     * buildSummaryNotification for the two to bundle. The large icon is a circular bitmap from
     * ImageManager built from the icon string.
     */
    public static NotificationCompat.Builder buildNotification(String channelId, String title, String content,
                                                               NotificationCompat.Style notificationStyle,
                                                               PendingIntent intent, String icon, String groupKey) {

        return new NotificationCompat.Builder(App.getContext(), channelId)
                .setSmallIcon(R.drawable.ic_logo_gallara_mono)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(notificationStyle)
                .setContentIntent(intent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(ImageManager.getCircleBitmapFromPicasso(icon))
                .setColor(App.getContext().getResources().getColor(R.color.blue100))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroup(groupKey);

    }

    /**
     * The summary always uses the low-importance silent channel and has no content intent.
     * setGroupSummary(true) makes it the header for notifications sharing groupKey.
     */
    public static NotificationCompat.Builder buildSummaryNotification(String title, String content, NotificationCompat.Style notificationStyle, String groupKey) {
        return new NotificationCompat.Builder(App.getContext(), CHANNEL_SILENT)
                .setSmallIcon(R.drawable.ic_logo_gallara_mono)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(notificationStyle)
                .setColor(App.getContext().getResources().getColor(R.color.blue120))
                .setGroup(groupKey)
                .setGroupSummary(true);
    }

    public static void cancelNotification(int notificationId) {
        try {
            NotificationManagerCompat.from(App.getContext()).cancel(notificationId);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Only the NotificationCompat overload applies the logo and color. The platform
     * Notification.Builder overload is left empty, so pushes built through it are not restyled.
     */
    public static LeanplumPushNotificationCustomizer getLeanplumNotificationCustomizer() {
        return new LeanplumPushNotificationCustomizer() {
            @Override
            public void customize(NotificationCompat.Builder builder, Bundle extras) {
                builder.setSmallIcon(R.drawable.ic_logo_gallara_mono)
                        .setColor(App.getContext().getResources().getColor(R.color.blue100));

                // The large logo icon is added only below Android O.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.setLargeIcon(ImageManager.getCircleBitmapFromPicasso(R.drawable.ic_logo_gallara_mono_96));
                }
            }

            @Override
            public void customize(Notification.Builder builder, Bundle extras, @Nullable Notification.Style style) {
            }
        };
    }
}
