package com.jalnorix;

import android.os.Bundle;

/**
 * News: nothing in the app supplies its data yet, so it shows the no-data state.
 */
public class NewsActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("News");
    }
}
