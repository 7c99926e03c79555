package com.jalnorix;

import android.os.Bundle;

/**
 * Videos: nothing in the app supplies its data yet, so it shows the no-data state.
 */
public class VideoActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Videos");
    }
}
