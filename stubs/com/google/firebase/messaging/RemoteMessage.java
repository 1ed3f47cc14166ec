// Stand-in for Firebase Cloud Messaging's message (not served here), read from Intent extras:
// "gcm.notification.title" / "gcm.notification.body" make the notification, the other string
// extras are the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";

    private final Notification notification;
    private final Map<String, String> data = new HashMap<>();

    @SuppressWarnings("deprecation") // Bundle.get: the extras' values may be of any type
    public RemoteMessage(Bundle extras) {
        String title = extras.getString(TITLE);
        String body = extras.getString(BODY);
        notification = title == null && body == null ? null : new Notification(title, body);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Unlike the real RemoteMessage, keys such as "from" and "collapse_key" stay in the
            // data here.
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
    }

    /** Null when the extras carry neither a title nor a body. */
    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public static final class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
