/*
 * Lists testsolution rows, test and subject above file name. Tapping a row opens that row's
 * FilePath in HomeworkImageDisplay, titled with its FileName.
 */
package com.jalnorix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Lists the synced test solutions; a row opens its file in HomeworkImageDisplay.
 */
public class TestSolution extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Test Solution");
        // FileName and FilePath are selected again under their own names because the click handler
        // reads those keys. line1 and line2 are only for display.
        showRows("SELECT Test || ' - ' || Subject AS line1, FileName AS line2, FileName, FilePath FROM testsolution");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent ik = new Intent(context, HomeworkImageDisplay.class);
                // The position matches the rows index because the adapter is backed by rows in
                // cursor order.
                ik.putExtra("IMAGELINK", rows.get(position).get("FilePath"));
                ik.putExtra("TITLE", rows.get(position).get("FileName"));
                startActivity(ik);
                // This list closes. Back from the image then goes to MainActivity through
                // ScreenActivity.
                finish();
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
    }
}
