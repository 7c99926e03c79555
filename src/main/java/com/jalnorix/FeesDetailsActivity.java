package com.jalnorix;

import android.os.Bundle;

/**
 * Fees Info: nothing in the app supplies its data yet, so it shows the no-data state.
 */
public class FeesDetailsActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Fees Info");
    }
}
