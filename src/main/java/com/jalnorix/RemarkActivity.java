/*
 * Lists remarkmst rows, date above remark, ordered by ascending id, or the no-data text when
 * empty.
 */
package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced remarks (remarkmst).
 */
public class RemarkActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Remarks");
        showRows("SELECT Date AS line1, Remark AS line2 FROM remarkmst ORDER BY id");
    }
}
