package com.jalnorix;

import android.content.Context;
import android.content.Intent;

/**
 * Helper constants and methods for GCM messaging.
 */
public final class CommonUtilities {



    // give your server registration url here
    static final String SERVER_URL = "http://panel.service.example/serviceP.asmx/UpdateRegIdForNotifications";

    // Google project id
    static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "app GCM";

    static final String DISPLAY_MESSAGE_ACTION =
            "com.example.app.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
        // also broadcast the GTalk/MCS heartbeat intents
        context.sendBroadcast(new Intent("com.google.android.intent.action.GTALK_HEARTBEAT"));
        context.sendBroadcast(new Intent("com.google.android.intent.action.MCS_HEARTBEAT"));
    }

}
