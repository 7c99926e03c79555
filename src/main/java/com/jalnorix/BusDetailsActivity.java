/*
 * Shows each busmst row: name, code and vehicle number above the driver and incharge contacts.
 */
package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced bus details (busmst).
 */
public class BusDetailsActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Bus Details");
        // In SQLite, a NULL in any concatenated column makes that whole line NULL.
        showRows("SELECT BusName || ' (' || BusCode || ') ' || VehicleNo AS line1, 'Driver: ' || DriverName || ' ' || MobileNo || ', Incharge: ' || BusIncharge || ' ' || InchargeMobile AS line2 FROM busmst");
    }
}
