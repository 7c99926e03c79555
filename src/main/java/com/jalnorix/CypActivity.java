/*
 * Shows the toppers of the signed-in user's class and caches them in the local classtopper table.
 * onCreate reads the session's user details, opens the database and starts
 * GetToppersClassWiseDataFromServer. That task fetches JSON for the user's deptid and branchid,
 * replaces the table's rows with the response and numbers them 1 to n as ranks. When it finishes,
 * FillDataonListView reads the table back into menuList and binds it to the list, or shows a
 * no-data message. Pull-to-refresh refetches when online and otherwise redisplays the cached rows,
 * and Up and Back both lead to MainActivity.
 */
package com.jalnorix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnorix.adapter.ListCypAdapter;
import com.jalnorix.database.dbhandler;
import com.jalnorix.helper.NetConnectivity;
import com.jalnorix.helper.ServiceHandler;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CypActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ListView lv;
    ListCypAdapter adapter ;
    private Context context = this;
    private View coordinateLayout1;
    public CoordinatorLayout coordinatorLayout;
    private dbhandler db;
    /**
     * A single writable handle is shared by the UI-thread query in FillDataonListView and the
     * background task's delete and insert calls.
     */
    private SQLiteDatabase sd;
    private SessionManager sessionManager;
    /**
     * Holds the rank, as text, given to the row inserted most recently.
     */
    public String  srno = "";
    /**
     * Filled from SessionManager in onCreate. The fetch task reads its deptid and branchid values
     * to build the request URL.
     */
    private HashMap<String, String> userDetails = new HashMap<String, String>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rebuilt from the classtopper table on each FillDataonListView call, with one map per row
     * holding TopperName, Path and rank.
     */
    ArrayList<HashMap<String, String>> menuList = new ArrayList<>();
    private GoogleApiClient client;
    private TextView txtdatafound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cyp_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Every Snackbar in this activity uses this as its anchor.
        coordinatorLayout = findViewById(R.id.coordinateLayout1);

        // getSupportActionBar() returns the toolbar set just above. The try block lets onCreate
        // continue if any of these calls throws.
        try {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // listview view
        lv = findViewById(R.id.list);

        // txt data not found
        txtdatafound = findViewById(R.id.txtdatanotfound);

        setTitle("Check Your Progress");

        // Stays hidden until FillDataonListView finds the table empty.
        txtdatafound.setVisibility(View.INVISIBLE);

        // swipe refresh
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED,
                Color.GREEN,
                Color.BLUE
                );
        // Set the on Refresh Listener
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);


        // session manager for user details

        sessionManager = new SessionManager(getApplicationContext());
        // get user data from session
        userDetails = sessionManager.getUserDetails();

        db = new dbhandler(context);

        sd = db.getReadableDatabase();

        // The writable handle replaces the readable one because the fetch task writes through sd.
        sd = db.getWritableDatabase();

        // The first load always goes to the server. Connectivity is checked only on refresh.
        new GetToppersClassWiseDataFromServer().execute("");

    }

    /**
     * Runs on the UI thread. Rows come back in whatever order SQLite returns them, since the query
     * has no ORDER BY. When the table is empty, the message view and a short snackbar are shown
     * and the list keeps its current adapter.
     */
    private void FillDataonListView() {

        //TopperName
        //Path
        //rank

        menuList.clear();

        String query = "SELECT * FROM classtopper" ;

        Cursor c = sd.rawQuery(query, null);

        if (c.getCount() > 0)
        {


            while (c.moveToNext()) {

                HashMap<String, String> map = new HashMap<String, String>();

                map.put("TopperName", c.getString(c.getColumnIndex("TopperName")));
                map.put("Path", c.getString(c.getColumnIndex("Path")));
                map.put("rank", c.getString(c.getColumnIndex("rank")));

                menuList.add(map);

                txtdatafound.setVisibility(View.INVISIBLE);

            }

            // A new adapter is built over the refilled menuList each time rows exist.
            adapter = new ListCypAdapter(CypActivity.this,menuList);
            lv.setAdapter(adapter);

        }
        else
        {
            txtdatafound.setVisibility(View.VISIBLE);

            Snackbar snackbarInternetError = Snackbar.make(coordinatorLayout,"No Data Found" ,Snackbar.LENGTH_SHORT);

            snackbarInternetError.show();

        }
        c.close();

    }



    class GetToppersClassWiseDataFromServer extends AsyncTask<String, Void, String> {

        AlertDialog pDialog;
        /**
         * Each task instance starts counting at 0, so every fetch numbers its rows 1, 2, 3 and so
         * on in JSON array order. The server's ordering therefore decides the rank.
         */
        int Rank_no = 0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new SpotsDialog(CypActivity.this);
            pDialog.setCancelable(false);
            pDialog.show();


        }
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // The class and branch come from the stored session, and the other query values are
            // fixed in the string.
            String url_topperclasswise = "http://panel.service.example/serviceP.asmx/GetToppersClassWiseData?type=toppers&classid="+userDetails.get("deptid")+"&clientid=45&branch="+userDetails.get("branchid");
            Log.d("URL GETCLASSWISHTOPPER ", url_topperclasswise);
            // Making a request to url and getting response_classwisetopper
            String response_classwisetopper= sh.makeServiceCall(url_topperclasswise, 1);
            Log.d("GetDataClassWise", ""+response_classwisetopper);


            // A null or empty response skips all database work, so the rows from the last
            // successful fetch stay in the table and are shown.
            if (response_classwisetopper != null && !response_classwisetopper.equals("")) {

                // json data obj;
                response_classwisetopper = dbhandler.convertToJsonFormat(response_classwisetopper);
                Log.d("Response GetTimeTableData : ", response_classwisetopper);
                ContentValues cv = new ContentValues();

                try {

                    JSONObject json_obj = new JSONObject(response_classwisetopper);
                    if (json_obj != null) {
                        Log.d("Student Toppers Json", json_obj.toString());
                        JSONArray arr_json = json_obj.getJSONArray("data");


                        // delete data from table first


                        try
                        {
                            // All old rows are removed before inserting, so the table holds only
                            // this response. If the delete fails, the error is logged and the
                            // inserts still run on top of the old rows.
                            sd.delete("classtopper",null,null);

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                            Log.d("delete table error : ",e.getMessage());

                        }


                        // One ContentValues object is reused, and each iteration overwrites the
                        // same three keys before insert, so every row gets only the current
                        // entry's values. Example: a three-entry array yields rows ranked 1, 2 and
                        // 3, and srno ends as "3".
                        for (int i = 0; i < arr_json.length(); i++) {
                            JSONObject c = arr_json.getJSONObject(i);

                            //TopperName
                            //Path
                            //rank

                            cv.put("TopperName", c.getString("TopperName"));
                            cv.put("Path", c.getString("Path"));

                            Rank_no++;

                            srno = String.valueOf(Rank_no);
                            cv.put("rank", srno);


                            sd.insert("classtopper", null, cv);
                        }

                    }

                } catch (Exception e) {
                    // A failure before the delete leaves the old rows in place. A failure partway
                    // through the loop leaves only the rows inserted so far, because the old ones
                    // are already deleted.
                    e.printStackTrace();

                }
            }



            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            // Runs on the UI thread after the table has been rewritten. The list shows the newly
            // stored rows, or the cached ones if the fetch wrote nothing.
            FillDataonListView();
            swipeRefreshLayout.setRefreshing(false);

            if (pDialog.isShowing()) {
                pDialog.cancel();
                pDialog.dismiss();
            }


        }
    }


    // network error show
    public void checkInternet() {


        // When a connection is available, RETRY starts a fresh CypActivity and finishes this one,
        // so onCreate fetches again. Otherwise it shows a short snackbar with the same message.
        Snackbar snackbarInternetError = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Internet connection check;
                if (NetConnectivity.isOnline(context))
                {

                    Intent intent = new Intent(context,CypActivity.class);

                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                }  else {
                    //showing snack bar
                    Snackbar snackbarInternetError = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_SHORT);
                    snackbarInternetError.show();

                }


            }
        });


        snackbarInternetError.setActionTextColor(Color.YELLOW);
        View sbView = snackbarInternetError.getView();
        // The snackbar's own text view is looked up by id so its message can be drawn in white.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbarInternetError.show();


    }

    /**
     * When online, a new task fetches and stores fresh data. When offline, the spinner stops, the
     * retry snackbar appears and the list is rebuilt from the cached table.
     */
    @Override
    public void onRefresh()
    {
        if (NetConnectivity.isOnline(context)) {

            swipeRefreshLayout.setRefreshing(true);
            new GetToppersClassWiseDataFromServer().execute("");
            Log.d("swipe from ", "onrefresh method");


        } else {
            swipeRefreshLayout.setRefreshing(false);
            checkInternet();
            FillDataonListView();


        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Up starts MainActivity and finishes this activity. Execution then continues to the
        // checks below and ends in the superclass call for this item.
        if(item.getItemId()==android.R.id.home)
        {
            Intent intent = new Intent(context,MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

        }


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled with no further action.
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed() finishes this activity by default, and MainActivity is then started
     * explicitly with a slide transition.
     */
    @Override
    public void onBackPressed()
    {
        // opens main activity on back press
        super.onBackPressed();
        Intent intent = new Intent(context,MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

    }
}
