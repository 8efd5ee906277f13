/*
 * Wraps a context to register two notification channels and to build channel-bound
 * Notification.Builder objects. Construction creates both channels, so any builder it returns
 * targets a channel that already exists. Channel one is high importance with red lights, a badge
 * and public lock-screen visibility; channel two is default importance with vibration and no badge
 * or lights. getNotification1 sends image notifications to channel two and text-only ones to
 * channel one, and notify posts a builder through a lazily cached NotificationManager.
 */
package com.belnebex.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.belnebex.cricketline.NotificationActivity;
import com.belnebex.cricketline.R;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class NotificationHelper extends ContextWrapper {
    public static final String CHANNEL_ONE_ID = "com.belnebex.notification.liveline_one";
    public final static String CHANNEL_ONE_NAME = "Liveline One";
    public static final String CHANNEL_TWO_ID = "com.belnebex.notification.liveline_two";
    public final static String CHANNEL_TWO_NAME = "Liveline Two";

    /**
     * Filled on first use by getManager, which createChannels already calls during construction.
     */
    private NotificationManager notifManager;
    android.app.Notification.InboxStyle inboxStyle = new android.app.Notification.InboxStyle();

    /**
     * The class annotation allows Jelly Bean, but constructing the helper needs Android O because
     * it creates NotificationChannel objects.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationHelper(Context base) {
        super(base);
        createChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {

        // create android channel 1
        NotificationChannel notificationChannel1 = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel1.enableLights(true);
        notificationChannel1.setLightColor(Color.RED);
        notificationChannel1.setShowBadge(true);
        notificationChannel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getManager().createNotificationChannel(notificationChannel1);

        // create android channel 2
        NotificationChannel notificationChannel2 = new NotificationChannel(CHANNEL_TWO_ID, CHANNEL_TWO_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel2.enableLights(false);
        notificationChannel2.enableVibration(true);
        notificationChannel2.setLightColor(Color.RED);
        notificationChannel2.setShowBadge(false);
        getManager().createNotificationChannel(notificationChannel2);

    }

    /**
     * Both branches open NotificationActivity through a one-shot pending intent with request code
     * 0. Only the image branch adds big-picture style and the default notification sound.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getNotification1(String title, String body, Bitmap bitmap) {

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The bitmap decides the channel as well as the style: non-null goes to CHANNEL_TWO_ID,
        // null to CHANNEL_ONE_ID.
        if (bitmap != null) {
            return new Notification.Builder(getApplicationContext(), CHANNEL_TWO_ID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setStyle(new android.app.Notification.BigPictureStyle().bigPicture(bitmap))
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        } else {
            return new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }
    }

    /**
     * Uses channel two and the launcher icon; unlike getNotification1 it sets no content intent.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getNotification2(String title, String body) {
        return new Notification.Builder(getApplicationContext(), CHANNEL_TWO_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }
}
