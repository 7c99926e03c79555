/*
 * Subclasses call super.onCreate first, which loads userDetails. They then call setScreen or
 * setListScreen, which inflate the layout and look up lv and txtdatanotfound. Rows come either
 * from showRows, which runs a query, or from row() entries followed by showList. showList touches
 * lv and txtdatanotfound, so it works only after a setScreen whose layout has list and
 * txtdatanotfound.
 */
package com.jalnorix;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnorix.database.dbhandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen that the dashboard opens: the toolbar with the up button, back and up return to
 * MainActivity, and the shared list layout that shows two lines a row or the no-data state.
 */
public class ScreenActivity extends AppCompatActivity {

    /**
     * Lets anonymous listeners in subclasses reach the activity without writing Outer.this.
     */
    protected Context context = this;
    protected CoordinatorLayout coordinatorLayout;
    protected ListView lv;
    protected TextView txtdatanotfound;
    /**
     * Replaced with the stored session in onCreate. Before that it is an empty map.
     */
    protected HashMap<String, String> userDetails = new HashMap<String, String>();
    /**
     * This is the adapter's backing list, so list positions index straight into it. Subclass click
     * handlers rely on that.
     */
    protected ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDetails = new SessionManager(context).getUserDetails();
    }

    protected void setScreen(int layout, String title) {
        setContentView(layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // If the layout has no toolbar, getSupportActionBar() returns null. The resulting
        // NullPointerException is caught and printed, and the screen opens without an up button.
        try {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(title);
        // Each lookup is null when the inflated layout lacks that id, as with the image and web
        // view layouts.
        coordinatorLayout = findViewById(R.id.coordinateLayout);
        lv = findViewById(R.id.list);
        txtdatanotfound = findViewById(R.id.txtdatanotfound);
    }

    /** The list screen with its title, showing the no-data state until rows are given. */
    protected void setListScreen(String title) {
        setScreen(R.layout.activity_list, title);
        showList();
    }

    /** Lists the query's rows; its columns line1 and line2 are shown, the others kept for clicks. */
    protected void showRows(String query, String... args) {
        // Clearing first makes a second call replace the list instead of appending to it.
        rows.clear();
        // Each ? in the query is bound, in order, to an element of args.
        Cursor c = new dbhandler(context).getReadableDatabase().rawQuery(query, args);
        while (c.moveToNext()) {
            HashMap<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // Keys are the column names or aliases. For example, "SELECT title AS line1, link
                // AS line2, title, link" gives the keys line1, line2, title and link.
                map.put(c.getColumnName(i), c.getString(i));
            }
            rows.add(map);
        }
        c.close();
        showList();
    }

    protected void showList() {
        // A new adapter over rows is set on every call, so changes made directly to rows appear
        // only after showList runs again.
        lv.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                new String[]{"line1", "line2"}, new int[]{android.R.id.text1, android.R.id.text2}));
        txtdatanotfound.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected static HashMap<String, String> row(String line1, String line2) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("line1", line1);
        map.put("line2", line2);
        return map;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button has id android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            backToMain();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. backToMain then starts a fresh MainActivity.
        super.onBackPressed();
        backToMain();
    }

    /**
     * Each call starts a new MainActivity, closes this screen and applies the slide animation to
     * that change.
     */
    private void backToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
}
