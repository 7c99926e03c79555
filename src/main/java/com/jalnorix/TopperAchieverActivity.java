/*
 * Lists TopperMst rows, name above description, or the no-data text when the table is empty.
 */
package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced toppers and achievers (TopperMst).
 */
public class TopperAchieverActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Toppers / Achievers");
        showRows("SELECT Name AS line1, Descr AS line2 FROM TopperMst");
    }
}
