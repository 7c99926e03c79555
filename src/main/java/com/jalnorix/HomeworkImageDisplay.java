package com.jalnorix;

import android.os.Bundle;

import com.jalnorix.helper.ImageLoader;

/**
 * Shows the image of extra IMAGELINK, titled with extra TITLE.
 */
public class HomeworkImageDisplay extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_image, getIntent().getStringExtra("TITLE"));
        ImageLoader.load(getIntent().getStringExtra("IMAGELINK"), findViewById(R.id.image));
    }
}
