// Stand-in for a push notification of the push service (the real SDK is not served).
package com.onesignal;

public class OSNotification {
    /**
     * The real notification keeps title and body inside its payload.
     */
    public final String title;
    public final String body;

    public OSNotification(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
