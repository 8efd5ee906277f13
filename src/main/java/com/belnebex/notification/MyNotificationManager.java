/*
 * Lazily created singleton that posts a basic title-and-body notification opening
 * NotificationActivity when tapped; each call reuses id 1, so it replaces its predecessor.
 */
package com.belnebex.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.belnebex.cricketline.NotificationActivity;
import com.belnebex.cricketline.R;

public class MyNotificationManager {

    /**
     * The context from the first getInstance call is kept for the singleton's whole life; contexts
     * passed later are ignored.
     */
    private Context mCtx;
    private static MyNotificationManager mInstance;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mCtx)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body);

        Intent resultIntent = new Intent(mCtx, NotificationActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and update one
        // pending intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }
}
