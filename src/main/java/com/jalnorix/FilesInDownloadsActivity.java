/*
 * Lists every downloads row, title above file name, or the no-data text when the table is empty.
 */
package com.jalnorix;

import android.os.Bundle;

/**
 * Lists the synced downloads: title and file.
 */
public class FilesInDownloadsActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Downloads");
        showRows("SELECT Title AS line1, FileName AS line2 FROM downloads");
    }
}
