package com.belnebex.background;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;

import com.belnebex.utils.Constants;
import com.belnebex.utils.PrefernceSettings;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.belnebex.webservices.GetServices;
import com.belnebex.webservices.ServiceEvents;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Started service that fetches an auth access token and stores it in preferences, then stops
 * itself once a token is saved.
 */
public class CricketApiKey extends Service implements ServiceEvents {

    String ACCESS_TOKEN = "", callFrom;

    static String ACCESS_KEY = "YOUR_ACCESS_KEY";
    static String SECRET_KEY = "YOUR_SECRET_KEY";
    static String LZ_APP_ID = "YOUR_APP_ID";

    String DEVICE_ID;

    @Override
    public void StartedRequest() {

    }

    @Override
    public void EndedRequest() {

    }

    @Override
    public void FinishedWithException(Exception e) {

    }

    @Override
    public void Finished(String callBackType, Object result) {
        // The response must be JSON with an "auth" object holding "access_token"; any other shape
        // lands in the catch, which stores no token and stops the service.
        String responce = (String) result;
        Gson gson = new Gson();
        try {

            JSONObject josnobj = new JSONObject(responce);
            josnobj = josnobj.getJSONObject("auth");
            ACCESS_TOKEN = josnobj.getString("access_token");
            // The token is written to both preference stores, so readers of either see the same
            // value.
            PrefernceSettings.setUserId(ACCESS_TOKEN, CricketApiKey.this);
            UserPrefs.setAccess_token(ACCESS_TOKEN, CricketApiKey.this);
            CricketApiKey.this.stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
            CricketApiKey.this.stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PrefernceSettings.openDataBase(CricketApiKey.this);

        // The starting intent carries a "from" string; a sticky restart after the system killed the
        // service delivers no intent, and then there is none.
        Bundle b = intent != null ? intent.getExtras() : null;
        callFrom = b != null ? b.getString("from") : null;
        Log.e("Service", "" + callFrom);

        // The device id is the device's Android id.
        DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String apiUrl = Constants.apiBaseUrl() + "auth/?access_key=" + ACCESS_KEY + "&secret_key=" + SECRET_KEY
                + "&app_id=" + LZ_APP_ID + "&device_id=" + DEVICE_ID;

        getData(apiUrl);

        // START_STICKY lets the system restart the service after it is killed; stopSelf is called
        // once the auth response is parsed, or fails to parse.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void getData(String url) {
        // When offline no request is made and the service is not stopped.
        if (Utils.isOnline(CricketApiKey.this)) {
            GetServices services = new GetServices(CricketApiKey.this,
                    CricketApiKey.this);
            try {
                services.RestCallGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
