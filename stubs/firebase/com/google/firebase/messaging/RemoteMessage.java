// Stands in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push as delivered in a Bundle: "from" is the sender, "gcm.notification.title", ".body" and
 * ".image" make the notification part, and every other String entry (none starting with "gcm."
 * or "google.") is the data.
 */
public class RemoteMessage {

    private static final String NOTIFICATION = "gcm.notification.";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString("from");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Unlike the real class, "message_type" and "collapse_key" entries stay in the data
            // here.
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        boolean hasNotification = bundle.containsKey(NOTIFICATION + "title")
                || bundle.containsKey(NOTIFICATION + "body") || bundle.containsKey(NOTIFICATION + "image");
        notification = hasNotification ? new Notification(bundle.getString(NOTIFICATION + "title"),
                bundle.getString(NOTIFICATION + "body"), bundle.getString(NOTIFICATION + "image")) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }
}
