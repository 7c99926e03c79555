package com.jalnorix;

import android.os.Bundle;

/**
 * Image Gallery: nothing in the app supplies its data yet, so it shows the no-data state.
 */
public class GalleryAlbumsActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Image Gallery");
    }
}
