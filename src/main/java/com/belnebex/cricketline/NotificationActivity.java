/*
 * Shows the notifications kept in user preferences as a list, with a Clear button that empties
 * them. onCreate wires the views and calls getNotification, which parses the stored JSON text (one
 * object or an array of them) into myNotificationList with Gson, reverses it and binds it to a
 * NotificationAdapter. When nothing is parsed, the list is hidden and an empty-message layout is
 * shown instead. Clear empties both the in-memory list and the stored text, then reruns
 * getNotification so that the empty branch runs. setInList builds a separate list holding only
 * each entry's message.
 */
package com.belnebex.cricketline;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.belnebex.adapter.NotificationAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Notification;
import com.belnebex.utils.UserPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NotificationActivity extends BaseActivityNew {

    /**
     * Backing list for the adapter. getNotification only appends to it, so it must be cleared
     * before any reload or entries would be doubled.
     */
    ArrayList<Notification> myNotificationList = new ArrayList<>();
    NotificationAdapter adapter;
    ListView list;
    ArrayList<Notification> notiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        list = (ListView) findViewById(R.id.list);
        notiList = new ArrayList<>();
        Log.e("Device", UserPrefs.getDeviceToken(this));
        setClick(R.id.backImage);
        setClick(R.id.addBtn);
        setClick(R.id.goToBackBtn);
        setTextViewText(R.id.txtTitle, "Notification");
        setTextViewText(R.id.addBtn, "Clear");
        setViewVisibility(R.id.addBtn, View.VISIBLE);
        getNotification();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            // Storing an empty string makes getNotification skip parsing and take the empty
            // branch. The adapter still holds this same, now empty list, so its
            // notifyDataSetChanged there redraws nothing.
            case R.id.addBtn:
                myNotificationList.clear();
                UserPrefs.setNotification("", NotificationActivity.this);
                getNotification();
                break;
            case R.id.goToBackBtn:
                finish();
                break;
        }
    }

    /**
     * Builds a fresh list with just the message of each array element. On any JSONException,
     * including empty text or a stored single object, the error is printed and whatever was added
     * so far is returned.
     */
    public ArrayList<Notification> setInList() {
        ArrayList<Notification> data = new ArrayList<>();
        // The stored text is the JSON array itself.
        String storedJson = UserPrefs.getNotification(NotificationActivity.this);
        Notification notification;
        try {
            JSONArray notificationsArray = new JSONArray(storedJson);
            for (int i = 0; i < notificationsArray.length(); i++) {
                JSONObject jsonResult = notificationsArray.getJSONObject(i);
                notification = new Notification();
                notification.setMessage(jsonResult.getString("message"));
                data.add(notification);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private void getNotification() {
        Gson gson = new Gson();
        // Empty stored text means there are no notifications, so parsing is skipped and the list
        // stays as it is.
        if (UserPrefs.getNotification(NotificationActivity.this).length() > 0) {
            try {

                String storedJson = UserPrefs.getNotification(NotificationActivity.this);
                // stored value may be a single notification object or an array of them
                Object json = new JSONTokener(storedJson).nextValue();
                // nextValue also returns other JSON values, such as a bare string or number; those
                // match neither branch and add nothing.
                if (json instanceof JSONObject) {
                    Notification notification = gson.fromJson(new JSONObject(storedJson).toString(), Notification.class);
                    myNotificationList.add(notification);
                } else if (json instanceof JSONArray) {
                    JSONArray notificationsArray = new JSONArray(storedJson);
                    for (int i = 0; i < notificationsArray.length(); i++) {
                        Notification notification = gson.fromJson(notificationsArray.getJSONObject(i).toString(), Notification.class);
                        myNotificationList.add(notification);

                    }
                    Log.e("fdgh", "" + myNotificationList.size());


                }
            } catch (JSONException e) {
                // Malformed JSON ends parsing here, but array elements already read stay in the
                // list.
                e.printStackTrace();
            }
        }
        if (myNotificationList.size() > 0) {
            // Reversed in place so the last stored entry shows first, e.g. stored [a, b, c] is
            // listed c, b, a.
            Collections.reverse(myNotificationList);
            adapter = new NotificationAdapter(NotificationActivity.this, myNotificationList);
            list.setAdapter(adapter);
        } else {
            // The adapter is still null when the first load finds nothing, so the null check is
            // needed.
            if (adapter != null)
                adapter.notifyDataSetChanged();
            setViewVisibility(R.id.list, View.GONE);
            setViewVisibility(R.id.messageLay, View.VISIBLE);
        }
    }

}
