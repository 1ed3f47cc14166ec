// Stand-in for Firebase Cloud Messaging's service base class (not served here): a message is
// delivered by starting the service with an Intent whose extras hold the message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** Subclasses handle the message here. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Subclasses receive a new registration token here. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any extras make a message and onNewToken is never called here, unlike the real service.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            onMessageReceived(new RemoteMessage(extras));
        }
        return START_NOT_STICKY;
    }
}
