/*
 * Carries a notification's message text, a time string and an image URL string, each null until
 * set. The time is stored as text, so ordering or date arithmetic needs parsing by the caller.
 */
package com.belnebex.model;

public class Notification {
    private String message;
    private String notification_time;
    private String notificationImageUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotification_time() {
        return notification_time;
    }

    public void setNotification_time(String notification_time) {
        this.notification_time = notification_time;
    }

    public String getNotificationImageUrl() {
        return notificationImageUrl;
    }

    /**
     * The URL is stored unchecked; it may be null, empty or malformed.
     */
    public void setNotificationImageUrl(String notificationImageUrl) {
        this.notificationImageUrl = notificationImageUrl;
    }
}
