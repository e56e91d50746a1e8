package com.syvalio.app.domain.model;

/**
 * A push notification as this device received it and keeps it for the inbox: its text, the page
 * it links to (may be null) and when it arrived, in milliseconds.
 */
public class SFNotification {
    private String message;
    private String url;
    private long date;

    public SFNotification(String message, String url, long date) {
        this.message = message;
        this.url = url;
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public long getDate() {
        return date;
    }
}
