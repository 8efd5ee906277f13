// Stand-in for Firebase Cloud Messaging's service (com.google.firebase.messaging): a plain
// Service whose onMessageReceived a subclass overrides. Nothing connects to a push host here:
// a run hands the service a RemoteMessage itself, as the push host would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each incoming message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
