/*
 * Listens for DISPLAY_MESSAGE_ACTION only between onResume and onPause, so broadcasts sent while
 * this screen is paused are not shown. Received messages live only in rows, so a recreated screen
 * starts empty.
 */
package com.jalnorix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * Shows the messages that CommonUtilities.displayMessage broadcasts while this screen is open.
 */
public class NotificationActivity extends ScreenActivity {

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Inserting at index 0 puts the newest message on top. The second line is left empty.
            rows.add(0, row(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE), ""));
            showList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Notification Hub");
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION);
        // registerReceiver with a flags argument exists from API 26, and older devices use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(mHandleMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mHandleMessageReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        // This pairs with the registration in onResume. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mHandleMessageReceiver);
        super.onPause();
    }
}
