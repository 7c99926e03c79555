package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced leaves: dates, type, description and status.
 */
public class LeaveActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Leaves");
        showRows("SELECT FromDt || ' to ' || ToDt AS line1, Type || ': ' || Description || ' (' || Status || ')' AS line2 FROM leaves ORDER BY id");
    }
}
