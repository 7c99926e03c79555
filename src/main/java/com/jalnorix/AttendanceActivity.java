package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced attendance (studattendence): date and flag.
 */
public class AttendanceActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("My Attendance");
        showRows("SELECT AttendanceDate AS line1, Flag AS line2 FROM studattendence");
    }
}
