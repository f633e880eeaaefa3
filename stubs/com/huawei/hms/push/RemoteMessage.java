// Stand-in for Huawei push's received message: the data payload, sender and notification part.
package com.huawei.hms.push;

/**
 * Each field is set once by the constructor and never changes, and any may be null.
 */
public class RemoteMessage {
    private final String data;
    private final String from;
    private final Notification notification;

    public RemoteMessage(String data, String from, Notification notification) {
        this.data = data;
        this.from = from;
        this.notification = notification;
    }

    public String getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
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
