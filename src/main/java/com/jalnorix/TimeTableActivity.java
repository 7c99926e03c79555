/*
 * Lists time_tb_mst rows, day and time above subject, or the no-data text when empty.
 */
package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced time table (time_tb_mst).
 */
public class TimeTableActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Time Table");
        showRows("SELECT Day || ' ' || Time AS line1, Subject AS line2 FROM time_tb_mst");
    }
}
