package com.jalnorix;

import android.os.Bundle;

/**
 * Faculty Profile: nothing in the app supplies its data yet, so it shows the no-data state.
 */
public class FacultyDetailsActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Faculty Profile");
    }
}
