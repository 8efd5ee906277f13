/*
 * Handles incoming push messages: it reads the "text" and optional "image" entries of the data
 * payload, appends the text to a JSON list kept in UserPrefs, and then shows it as a notification.
 * When an image URL is present, getBitmapfromUrl downloads the picture first and then runs the
 * same save-and-show steps itself. sendNotification posts through NotificationCompat under id 0
 * and, on Android O and later, posts a second copy through NotificationHelper under id 101.
 * myNotificationList is shared between onMessageReceived and saveNotification and is rebuilt from
 * storage for every message.
 */
package com.belnebex.notification;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.belnebex.cricketline.NotificationActivity;
import com.belnebex.cricketline.R;
import com.belnebex.model.Notification;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Activity";
    /**
     * Reassigned on every sendNotification call; only the builder for the latest message is kept.
     */
    NotificationCompat.Builder notificationBuilder;
    ArrayList<Notification> myNotificationList;
    Bitmap bitmap;


    /**
     * Both branches end by calling saveNotification and then sendNotification, so the history is
     * updated before the notification appears and before its log line prints the stored list.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message;
        // Starting from an empty list matters because saveNotification reloads every stored entry
        // into it; a list kept from the last message would write those entries twice.
        myNotificationList = new ArrayList<>();

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        message = remoteMessage.getData().get("text");
        String imageUrl = remoteMessage.getData().get("image");
        // An empty "image" value counts as no image, so only a non-empty URL triggers the
        // download.
        if (imageUrl != null && imageUrl.length() > 0) {
            getBitmapfromUrl(imageUrl, message);
        } else {
            Log.e("noti", "" + message);
            saveNotification(message);
            sendNotification(message, bitmap);
        }

    }

    /**
     * Builds one tap intent to NotificationActivity and chooses big-picture style only when a
     * bitmap is present; a null bitmap gives a plain text notification.
     */
    private void sendNotification(String messageBody, Bitmap bitmap) {
        Log.e("notification array", UserPrefs.getNotification(this));
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable for only one launch.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        if (bitmap != null) {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.ic_notify)
                            .setContentTitle("Live Cricket Line")
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                            .setContentIntent(pendingIntent);
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setContentTitle("Live Cricket Line")
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 0 means each new message replaces the previous notification from this path
        // instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A new helper is built on each call, and its constructor registers both channels
            // before postNotification uses it.
            notificationHelper = new NotificationHelper(this);
            postNotification(notification_one, messageBody, bitmap);
        }


    }


    private static int value = 0;
    private final int NOTIFICATION_ID = 237;
    /**
     * The only id postNotification maps to a builder.
     */
    private static final int notification_one = 101;
    private NotificationHelper notificationHelper;
    android.app.Notification.InboxStyle inboxStyle = new android.app.Notification.InboxStyle();


    /**
     * notificationHelper must already be set; sendNotification assigns it just before calling
     * here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void postNotification(int notifId, String messageBody, Bitmap bitmap) {
        android.app.Notification.Builder notification = null;
        // Any id other than notification_one leaves the builder null, so nothing is posted.
        switch (notifId) {
            case notification_one:
                notification = notificationHelper.getNotification1("Live Cricket Line", messageBody, bitmap);
                break;
        }
        if (notification != null) {
            notificationHelper.notify(notifId, notification);
        }
    }


    /**
     * Example: stored "[{a},{b}]" becomes [a, b, new]; a stored single object {a} becomes [a,
     * new]; an empty stored string becomes [new]. The new entry gets the current time, the message
     * and an empty image URL.
     */
    private void saveNotification(String messageBody) {
        Gson gson = new Gson();
        Notification notification = new Notification();
        notification.setNotification_time(Utils.getCurrentDateWithTime());
        notification.setMessage(messageBody);
        notification.setNotificationImageUrl("");
        if (UserPrefs.getNotification(MyFirebaseMessagingService.this).length() > 0) {
            try {
                String storedJson = UserPrefs.getNotification(MyFirebaseMessagingService.this);
                Notification storedNotification;
                // Reads only the top-level value, so the code can tell a single object from an
                // array; any other kind of value adds nothing to the list.
                Object json = new JSONTokener(storedJson).nextValue();
                // A single stored object is read back and the new entry goes after it.
                if (json instanceof JSONObject) {
                    JSONObject jsonObject = new JSONObject(storedJson);
                    storedNotification = gson.fromJson(jsonObject.toString(),
                            Notification.class);
                    myNotificationList.add(storedNotification);
                    myNotificationList.add(notification);
                } else if (json instanceof JSONArray) {
                    JSONArray jarray = new JSONArray(storedJson);
                    for (int j = 0; j < jarray.length(); j++) {
                        storedNotification = gson.fromJson(jarray.getJSONObject(j).toString(),
                                Notification.class);
                        myNotificationList.add(storedNotification);
                    }
                    myNotificationList.add(notification);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            myNotificationList.add(notification);
        }
        // Gson writes the list as a JSON array, so every save leaves the stored value in array
        // form.
        UserPrefs.setNotification(gson.toJson(myNotificationList), MyFirebaseMessagingService.this);
    }

    /**
     * Downloads and decodes the image on the calling thread before notifying; the decoded bitmap
     * is a local that hides the field of the same name.
     */
    public void getBitmapfromUrl(final String imageUrl, final String message) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and sendNotification then shows
            // the plain style.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            Log.e("noti", "" + message);
            saveNotification(message);
            sendNotification(message, bitmap);

        } catch (Exception e) {
            Log.e("noti", "" + message);
            saveNotification(message);
            sendNotification(message, bitmap);
        }
    }
}
