// Stand-in for the push service (the real SDK is not served): init() keeps the handler, and
// deliver() hands it a notification as the service would when one arrives.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationReceivedHandler receivedHandler;

    public enum OSInFocusDisplayOption {
        None
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void deliver(OSNotification notification) {
        if (receivedHandler != null)
            receivedHandler.notificationReceived(notification);
    }

    public static class Builder {
        private NotificationReceivedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            // Only stores the handler; the real init also registers the device with the service.
            receivedHandler = handler;
        }
    }
}
