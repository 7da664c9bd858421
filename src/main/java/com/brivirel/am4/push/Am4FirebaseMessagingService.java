/*
 * Relays Firebase Cloud Messaging callbacks to the shared AmPushHandler: incoming messages go to
 * handleMessage after the base class handling, and refreshed registration tokens go to
 * handleNewToken.
 */
package com.brivirel.am4.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.AmPushHandler;

public final class Am4FirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        AmPushHandler.INSTANCE.handleMessage(message);
    }

    @Override
    public void onNewToken(String s) {
        AmPushHandler.INSTANCE.handleNewToken(s);
    }
}
