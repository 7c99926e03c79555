/*
 * Shows a list of capsule entries, each a name and an image path, kept in a local SQLite table and
 * refreshed from a web service. On start, on swipe and on the sync menu item, an online device
 * runs the background task. That task replaces the table's rows with the server's data and then
 * reloads the list from the table. An offline device reloads straight from the table and offers a
 * retry snackbar. The list data is kept as parallel lists indexed by list position, so a tap can
 * pass the matching path and name to the image screen.
 */
package com.jalnorix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.adapter.GyanCapsuleAdapter;
import com.jalnorix.database.dbhandler;
import com.jalnorix.helper.NetConnectivity;
import com.jalnorix.helper.ServiceHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GyanCapsuleActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context context = this;
    private ListView lvgyan;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Supplies the "branchid" and "deptid" values for the request URL; onCreate replaces it with
     * the session's map.
     */
    private HashMap<String, String> userDetails = new HashMap<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One map per row with keys TITLE and PHOTO, for the adapter; the three lists below hold the
     * same rows' columns in the same order, so index i in each matches list position i.
     */
    private ArrayList<HashMap<String, String>> alldata = new ArrayList<>();
    private ArrayList<String> lstid = new ArrayList<>();
    private ArrayList<String> lstname = new ArrayList<>();
    private ArrayList<String> lstpath = new ArrayList<>();

    /**
     * Shared by FillDataonListView on the UI thread and by the task's doInBackground.
     */
    private SQLiteDatabase sd;
    private dbhandler db;
    private SessionManager sessionmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gyan_capsule);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Anchor for every snackbar this class shows.
        coordinatorLayout = findViewById(R.id.coordinateLayout);
        // Any exception while enabling the Up button is only printed, and onCreate carries on.
        try {
            //Enabled UP Menu in Action Bar
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.blue);
        // The spinner shows from the start until the first load decides whether it stays.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        // A posted runnable runs after onCreate returns, so sd, lvgyan and userDetails, set
        // further down, are ready when it uses them.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetConnectivity.isOnline(context)) {
                    swipeRefreshLayout.setRefreshing(true);
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    // The task's onPreExecute turns the spinner on again while it loads.
                    new GetGyanCapsuleDetailsFromServer().execute();
                } else {
                    // Offline: show whatever rows the table already holds, then offer a retry.
                    FillDataonListView();
                    swipeRefreshLayout.setRefreshing(false);
                    checkInternet();
                }
            }
        });

        sessionmanager = new SessionManager(context);
        userDetails = sessionmanager.getUserDetails();

        setTitle("Gyan Capsule");

        db = new dbhandler(context);
        sd = db.getReadableDatabase();
        sd = db.getWritableDatabase();

        lvgyan = findViewById(R.id.lvgyan);
        // The position indexes lstpath and lstname, which FillDataonListView fills in the same
        // order as the adapter's data; this screen is finished after the image screen starts.
        lvgyan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent ik = new Intent(context, HomeworkImageDisplay.class);
                ik.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ik.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ik.putExtra("IMAGELINK", lstpath.get(position));
                ik.putExtra("TITLE", lstname.get(position));
                startActivity(ik);
                finish();
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this activity, and MainActivity is then started explicitly in
        // its place.
        super.onBackPressed();
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home also falls through to the super call at the end.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        }

        // Sync runs the same path as a swipe.
        if (item.getItemId() == R.id.common_sync) {
            try {
                onRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * RETRY restarts this activity when online, so loading begins again from onCreate; when still
     * offline it shows a short snackbar instead.
     */
    public void checkInternet() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetConnectivity.isOnline(context)) {
                            Intent intent = new Intent(context, GyanCapsuleActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                        } else {
                            Snackbar snackbar1 = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_SHORT);
                            snackbar1.show();
                        }
                    }
                });
        snackbar.setActionTextColor(Color.YELLOW);
        View sbView = snackbar.getView();
        // snackbar_text is the support library's id for the snackbar's message view.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onRefresh() {
        if (NetConnectivity.isOnline(context)) {
            swipeRefreshLayout.setRefreshing(true);
            new GetGyanCapsuleDetailsFromServer().execute();
            Log.d("swipe from ", "onrefresh method");

        } else {
            swipeRefreshLayout.setRefreshing(false);
            FillDataonListView();

            checkInternet();
        }
    }

    private void FillDataonListView() {
        // Newest rows first, by id descending.
        Cursor c = sd.rawQuery("SELECT * FROM  GyanCapsule Order by id DESC", null);
        // On an empty table the lists and adapter keep their old contents and only a message is
        // shown.
        if (c.getCount() > 0) {
            try {
                // All four lists are cleared together so their indices stay aligned.
                alldata.clear();
                lstid.clear();
                lstname.clear();
                lstpath.clear();
                while (c.moveToNext()) {
                    lstid.add(c.getString(c.getColumnIndex("ID")));
                    lstname.add(c.getString(c.getColumnIndex("Name")));
                    lstpath.add(c.getString(c.getColumnIndex("Path")));

                    HashMap<String, String> data = new HashMap<>();

                    data.put("TITLE", c.getString(c.getColumnIndex("Name")));
                    data.put("PHOTO", c.getString(c.getColumnIndex("Path")));

                    alldata.add(data);
                }

                GyanCapsuleAdapter adapter = new GyanCapsuleAdapter(this, alldata);
                lvgyan.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TestSolution Fill Data : ", e.getMessage());
            }

        } else {
            Snackbar.make(coordinatorLayout, "Details not added yet", Snackbar.LENGTH_SHORT).show();
        }
        // The cursor is closed and the spinner stopped on both branches.
        c.close();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Downloads the entries off the UI thread, rewrites the GyanCapsule table, then reloads the
     * list on the UI thread.
     */
    public class GetGyanCapsuleDetailsFromServer extends AsyncTask<String, Integer, String> {

        private String url1;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GyanCapsuleActivity.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Test Solutions Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.hide();
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected String doInBackground(String... params) {
            ServiceHandler sh = new ServiceHandler();
            // The query carries the user's branch and class ids from the session.
            String url_gyancapsule = "http://panel.service-host.example/serviceP.asmx/GetGyanCapsuleData?type=capsule&clientid=45&branch=" + userDetails.get("branchid") + "&classid=" + userDetails.get("deptid");

            Log.d("URL GetGyanCapsuleData", url_gyancapsule);
            String response = sh.makeServiceCall(url_gyancapsule, 1);

            // A response of "null", empty or "[]" leaves the table untouched, and onPostExecute
            // still reloads the cached rows.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {

                // The delete and all inserts share one transaction, so the table is replaced as a
                // whole or not at all.
                sd.beginTransaction();
                try {

                    // The reply goes through dbhandler.convertToJsonFormat before it is parsed as
                    // an object holding a "data" array.
                    response = dbhandler.convertToJsonFormat(response);
                    Log.d("Response GetGyanCapsuleData ", response);

                    JSONObject jsonObjgyan = new JSONObject(response);
                    JSONArray arr_gyan = jsonObjgyan.getJSONArray("data");
                    // Old rows are removed only after the "data" array has been found.
                    sd.delete("GyanCapsule", null, null);
                    for (int i = 0; i < arr_gyan.length(); i++) {
                        JSONObject c = arr_gyan.getJSONObject(i);

                        // Bind server values as parameters so quotes in names can't break the statement
                        String Query = "INSERT INTO GyanCapsule VALUES(?,?,?) ";
                        // The order ID, Name, Photo fills the table's three columns by position;
                        // for example {"ID":"7","Name":"A","Photo":"x.jpg"} becomes the row (7, A,
                        // x.jpg), and its Photo value is read back as Path.
                        Object[] values = new Object[]{c.getString("ID"), c.getString("Name"), c.getString("Photo")};
                        Log.d("GyanCapsule insert : ", Query);
                        sd.execSQL(Query, values);
                    }
                    // Reached only if every element parsed; otherwise endTransaction ends without
                    // this mark.
                    sd.setTransactionSuccessful();

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // A row that fails to parse rolls the delete back, so the cached rows stay.
                    sd.endTransaction();
                }
            } else {
                Log.d("Test Solution : ", "No data found");
            }
            // The result is unused; onPostExecute reads the table instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread and reloads from the table whether or not the download changed
            // it, which also stops the spinner.
            FillDataonListView();

            progressDialog.dismiss();
        }
    }

}
