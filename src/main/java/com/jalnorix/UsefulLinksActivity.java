/*
 * Lists ParentingLink rows, title above link. Tapping a row opens that link in WebviewActivity,
 * titled with the row's title.
 */
package com.jalnorix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Lists the synced parenting links; a row opens its link in WebviewActivity.
 */
public class UsefulLinksActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListScreen("Useful Links");
        // title and link are selected a second time under their own names, so the click handler
        // can read them apart from the display keys.
        showRows("SELECT title AS line1, link AS line2, title, link FROM ParentingLink");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebviewActivity.class);
                // The position indexes rows, which back the adapter in cursor order.
                intent.putExtra("URL", rows.get(position).get("link"));
                intent.putExtra("TITLE", rows.get(position).get("title"));
                startActivity(intent);
                // This list closes. Back from the page returns to MainActivity through
                // ScreenActivity.
                finish();
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
    }
}
