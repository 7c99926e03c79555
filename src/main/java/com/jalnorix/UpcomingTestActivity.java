package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced tests (testmaster): name, date and marks.
 */
public class UpcomingTestActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Upcoming Tests");
        showRows("SELECT TestName AS line1, Dt || ', total ' || TotMks || ', passing ' || PassingMks AS line2 FROM testmaster");
    }
}
