/*
 * Push handler that writes each arriving notification to the log under the tag
 * NotificationReceiver as title, colon and body, and changes no game state.
 */
package com.norvetia.puzzlegame.redflower;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Logs each push notification that arrives.
 */
public class NotificationReceiver implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.i("NotificationReceiver", notification.title + ": " + notification.body);
    }
}
