/*
 * Lists noticeboard rows, date and short description above the long description.
 */
package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced notices (noticeboard).
 */
public class NoticeBoardActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Notice Board");
        // Without ORDER BY, the row order is whatever SQLite returns.
        showRows("SELECT Date || ' ' || ShortDescription AS line1, LongDescription AS line2 FROM noticeboard");
    }
}
