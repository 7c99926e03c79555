/*
 * Home screen of the app. It checks the stored session, shows a grid of menu tiles read from the
 * local MenuMst table, and opens a screen for whichever tile is tapped. Menu rows come from a web
 * service on launch and on refresh; they are written into SQLite and then read back by
 * FillGridData into the adapter list and four parallel lists that the click handler indexes by
 * grid position. A pull-to-refresh or the sync menu item also runs a second background task that
 * replaces many other local tables, such as attendance, downloads, notices, remarks, tests and
 * leaves, from the same service. When offline, the grid is built from whatever MenuMst already
 * holds, and a snackbar offers a retry that restarts the activity.
 */
package com.jalnorix;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.jalnorix.adapter.CustomGridViewAdaptor;
import com.jalnorix.adapter.LazyAdapter1;
import com.jalnorix.database.dbhandler;
import com.jalnorix.helper.AllKeys;
import com.jalnorix.helper.JSONParser;
import com.jalnorix.helper.NetConnectivity;
import com.jalnorix.helper.ServiceHandler;
import com.jalnorix.pojo.Item;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the swipe-to-refresh listener, so a pull gesture on the refresh layout
 * lands in onRefresh below. The options menu adds database backup and restore, profile, sync and
 * logout, and the back key needs two presses within two seconds before it leaves.
 */
public class MainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Menu grid. Its column count comes from the session's DesignCode, and FillGridData gives it a
     * new adapter each time it runs.
     */
    GridView grid;
    /**
     * Adapter over menuList; it is replaced, not updated, on every FillGridData call.
     */
    LazyAdapter1 adapter;
    CustomGridViewAdaptor customGridAdapter;
    TextView lblSyncText;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private String[] mMenuTitles;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    private GridView gridView;
    private GridView gridview;
    ProgressBar prgShow;
    /**
     * Holds the nested push-registration task started from GetMenuDetailsFromServer; that task's
     * onPostExecute sets it back to null.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;
    /**
     * Anchor view for the no-network snackbars built in checkInternet.
     */
    private CoordinatorLayout coordinatorLayout;
    private JSONObject jsonnotes;
    /**
     * Database helper; after onCreate only its writable handle, kept in sd, is used.
     */
    private dbhandler db;
    /**
     * Shared writable SQLite handle. FillGridData reads it on the UI thread, and both background
     * tasks use it for deletes and inserts.
     */
    private SQLiteDatabase sd;
    private String date, url, url1, testid, deptid;
    /**
     * Contact rows from the last parsed contact-us reply, filled in GetAllDetailsFromServer.
     */
    private JSONArray jarraycontact;
    /**
     * Options-menu item whose title shows the student's name from the session.
     */
    private MenuItem nametext;
    /**
     * Session store. It supplies userDetails and receives the contact details and the current date
     * written by the background tasks.
     */
    private SessionManager sessionmanager;
    /**
     * DesignCode from the session; onCreate uses it to choose the grid's column count.
     */
    private String design_main;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * while it is true leaves the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    private int pos = 100;
    String[] str = {"a", "d", "sad", "asd", "sda", "asdf", "asd", "asdfasd", "sadf", "", "asdf",
            ""};

    ArrayList<Item> gridArray = new ArrayList<Item>();

    /**
     * Session values keyed by name, such as empid, deptid, branchid, mobileno, studname,
     * DesignCode and verification_status. They fill the web-file placeholders and the service
     * query strings.
     */
    private HashMap<String, String> userDetails = new HashMap<String, String>();
    private CharSequence mTitle;
    private ArrayList<String> lstMessage = new ArrayList<String>();
    String AppTitle = "Brightway";
    String ThemeColor = "";
    /**
     * time holds the access timestamp built in GetMenuDetailsFromServer, first as plain text and
     * then hand-escaped for a query string.
     */
    String time, welcome_msg;
    /**
     * Month-day-year part of that timestamp, which is also saved into the session.
     */
    private String CurrentDate = "";
    JSONParser json = new JSONParser();
    private String empid;

    /**
     * Row maps handed to LazyAdapter1; the grid shows them in the same order as the parallel lists
     * below.
     */
    ArrayList<HashMap<String, String>> menuList = new ArrayList<HashMap<String, String>>();
    /**
     * lstmenuid, lsttitle, lstscreentype and lstwebfile run parallel to menuList. FillGridData
     * appends one entry to each per MenuMst row, and the click handler reads all four with the
     * tapped position, so they must always be filled and cleared together.
     */
    ArrayList<String> lstmenuid = new ArrayList<>();
    ArrayList<String> lsttitle = new ArrayList<>();
    ArrayList<String> lstscreentype = new ArrayList<>();
    ArrayList<String> lstwebfile = new ArrayList<>();

    /**
     * The activity itself, used wherever a Context is needed, including from the inner task
     * classes and listeners.
     */
    private Context context = MainActivity.this;

    Menu mymenu;

    /**
     * Builds the screen and sends a user with no employee id, or an unverified account, to another
     * activity. It then sets the grid layout, starts the first menu load once the refresh layout
     * is attached, and installs the tile click router.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On API levels above 9, this lifts StrictMode's thread checks for the thread running
        // onCreate.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Alex Carter");
        coordinatorLayout = findViewById(R.id.coordinateLayout);

        ThemeColor = "#FF8C00";
        try {
            // getSupportActionBar can return null; the catch keeps that from aborting onCreate.
            getSupportActionBar().show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Session class instance
        sessionmanager = new SessionManager(context);
        // checkLogin runs before the details are read, so userDetails reflects the session after
        // that check.
        sessionmanager.checkLogin();

        userDetails = sessionmanager.getUserDetails();
        db = new dbhandler(context);

        // The second assignment replaces the first, leaving sd as the writable handle that the
        // deletes and inserts elsewhere need.
        sd = db.getReadableDatabase();
        sd = db.getWritableDatabase();

        // An empid of "0" means no logged-in user and goes to StartActivity; otherwise a
        // verification_status of "0" goes to VerificationActivity. finish() only schedules the
        // close, so the rest of onCreate still runs, which is why the posted loader checks empid
        // again.
        if (userDetails.get("empid").equals("0")) {
            Intent intent = new Intent(getApplicationContext(), StartActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        } else if (userDetails.get("verification_status").equals("0")) {
            Intent intent = new Intent(getApplicationContext(), VerificationActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        }

        grid = findViewById(R.id.gridView1);
        design_main = userDetails.get("DesignCode");
        // DesignCode "1", "2" and "5" give three columns, "3" gives one and "4" gives two. Any
        // other value keeps the column count set in the layout.
        if (design_main.equals("1")) {
            grid.setNumColumns(3);
        } else if (design_main.equals("2")) {
            grid.setNumColumns(3);
        } else if (design_main.equals("3")) {
            grid.setNumColumns(1);
        } else if (design_main.equals("4")) {
            grid.setNumColumns(2);
        } else if (design_main.equals("5")) {
            grid.setNumColumns(3);
        }

        /*** Handle Refresh Start ***/
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.blue);
        // The spinner turns on at once; whichever path the posted loader takes turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // implement setOnRefreshListener event on SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(this);

        // load the menu once the layout is ready
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Skipped for a user with empid "0", who is already being sent to StartActivity.
                if (!userDetails.get("empid").equals("0")) {
                    if (NetConnectivity.isOnline(context)) {
                        swipeRefreshLayout.setRefreshing(true);
                        new GetMenuDetailsFromServer().execute();
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        FillGridData();
                        Toast.makeText(context, getString(R.string.no_network2), Toast.LENGTH_SHORT).show();
                        checkInternet();
                    }
                }
            }
        });
        /*** Handle Refresh End ***/

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All four lists are read with the grid position, which relies on them being in
                // the adapter's order; a position past their end would throw.
                String s = lstmenuid.get(position);

                String ScreenType = lstscreentype.get(position);
                String Title = lsttitle.get(position);
                String webfile = lstwebfile.get(position);

                // Student profile tiles; the native screen is ProfileActivity.
                if (Title.toLowerCase().contains("student profile")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        // Placeholder filling, the same in every webview branch: #clientid#,
                        // #studid#, #branch# and #classid# become the client id constant, empid,
                        // branchid and deptid. For example, "view.aspx?s=#studid#&b=#branch#" with
                        // empid 12 and branchid 3 becomes "view.aspx?s=12&b=3". A token missing
                        // from the string is left alone, and replace swaps every occurrence.
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        // The finished address and the tile title travel as URL and TITLE extras.
                        // Finishing here takes the grid off the back stack, as most branches do
                        // after starting the next screen.
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        // The transition override comes right after startActivity and finish so
                        // that it applies to this switch.
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        setTitle(Html.fromHtml("<font color='#FFFFFF'>" + "My Profile" + "</font>"));
                        Intent i = new Intent(MainActivity.this, ProfileActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("attendance")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        setTitle(Html.fromHtml("<font color='#FFFFFF'>" + "My Attendance" + "</font>"));
                        Intent i = new Intent(MainActivity.this, AttendanceActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("leave")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, LeaveActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("test solution")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, TestSolution.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("result") || Title.toLowerCase().contains("test marks")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        setTitle(Html.fromHtml("<font color='#FFFFFF'>" + "Result" + "</font>"));
                        Intent i = new Intent(MainActivity.this, ResultFrag.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("videos")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, VideoActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("time table")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, TimeTableActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("downloads")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(context, FilesInDownloadsActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("notification")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, NotificationActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("feedback")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("holiday")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        setFragment(new FragmentHoliday());
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("homework")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, HomeworkActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("remarks")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, RemarkActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("acadamic calender") || Title.toLowerCase().contains("events")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Toast.makeText(context, "coming soon", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("social links")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Log.d(Title, "native");

                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().equals("useful links")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, UsefulLinksActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("bus")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, BusDetailsActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("contact us")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, ContactusActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("notice board")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, NoticeBoardActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("achievers")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, TopperAchieverActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("upcoming test")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, UpcomingTestActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("gyan capsule")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, GyanCapsuleActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("cyp")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, CypActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("news")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent intent = new Intent(context, NewsActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("faculty profile")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, FacultyDetailsActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("student query")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, StudentQueryActivity.class);
                        i.putExtra("CLIENTID", AllKeys.CLIENT_ID);
                        i.putExtra("BRANCHID", userDetails.get("branchid"));
                        i.putExtra("empid", userDetails.get("empid"));
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }
                } else if (Title.toLowerCase().contains("image gallery")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, GalleryAlbumsActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }
                } else if (Title.toLowerCase().contains("fees info")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, FeesDetailsActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("request")) {
                    Log.d("TITLE : ", Title);
                    if (ScreenType.toLowerCase().equals("webview")) {
                        Log.d("screentype", "Screen type Webview");
                        if (webfile.contains("#clientid#")) {
                            webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                        }
                        if (webfile.contains("#studid#")) {
                            webfile = webfile.replace("#studid#", userDetails.get("empid"));
                        }
                        if (webfile.contains("#branch#")) {
                            webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                        }
                        if (webfile.contains("#classid#")) {
                            webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                        }
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("URL", webfile);
                        intent.putExtra("TITLE", Title);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else if (ScreenType.toLowerCase().equals("native")) {
                        Intent i = new Intent(MainActivity.this, RequestActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                    } else {
                        Toast.makeText(context, "Screen type not specified", Toast.LENGTH_SHORT).show();
                    }

                } else if (Title.toLowerCase().contains("log out")) {
                    context.deleteDatabase("studdb2.db");
                    sessionmanager.logoutUser();
                } else {
                    Log.d("screentype", "Screen type Webview");
                    if (webfile.contains("#clientid#")) {
                        webfile = webfile.replace("#clientid#", AllKeys.CLIENT_ID);
                    }
                    if (webfile.contains("#studid#")) {
                        webfile = webfile.replace("#studid#", userDetails.get("empid"));
                    }
                    if (webfile.contains("#branch#")) {
                        webfile = webfile.replace("#branch#", userDetails.get("branchid"));
                    }
                    if (webfile.contains("#classid#")) {
                        webfile = webfile.replace("#classid#", userDetails.get("deptid"));
                    }
                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("URL", webfile);
                    intent.putExtra("TITLE", Title);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                }

            }
        });

    }

    /**
     * Formats the current time as month-day-year followed by 24-hour time with seconds, in the
     * default locale. GetMenuDetailsFromServer relies on the date part being the first ten
     * characters.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM-dd-yyyy HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Reads every MenuMst row whose MenuType is 'inner', appends its values to the parallel lists
     * and a row map to menuList, then sets a new adapter on the grid. It appends without clearing,
     * so callers that refill must clear the lists first, as GetMenuDetailsFromServer does. With no
     * rows it only shows a toast and leaves the grid's current adapter in place.
     */
    private void FillGridData() {
        String query = "select * from MenuMst where MenuType='inner'";
        Cursor c = sd.rawQuery(query, null);

        if (c.getCount() > 0) {

            while (c.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                lstmenuid.add(c.getString(c.getColumnIndex("MID")));
                lstscreentype.add(c.getString(c.getColumnIndex("ScreenType")));
                // The title used for routing in the click handler comes from the ModuleName
                // column.
                lsttitle.add(c.getString(c.getColumnIndex("ModuleName")));
                lstwebfile.add(c.getString(c.getColumnIndex("WebFile")));

                map.put("ID", c.getString(c.getColumnIndex("MID")));
                map.put("ModuleName", c.getString(c.getColumnIndex("ModuleName")));
                map.put("AndroidFile", c.getString(c.getColumnIndex("AndroidFile")));
                map.put("WebFile", c.getString(c.getColumnIndex("WebFile")));
                map.put("ScreenType", c.getString(c.getColumnIndex("ScreenType")));
                map.put("Type", c.getString(c.getColumnIndex("MenuType")));
                map.put("MobileType", c.getString(c.getColumnIndex("MobileType")));
                // This second put under the same key replaces the ModuleName value, so the
                // adapter's map carries EModuleName while lsttitle keeps ModuleName.
                map.put("ModuleName", c.getString(c.getColumnIndex("EModuleName")));
                String thumb = c.getString(c.getColumnIndex("IconPath"));
                // Spaces in the icon path become %20, so "icons/fee info.png" becomes
                // "icons/fee%20info.png"; other characters pass through unchanged.
                if (c.getString(c.getColumnIndex("IconPath")).contains(" ")) {
                    thumb = c.getString(c.getColumnIndex("IconPath")).replace(" ", "%20");
                }
                map.put("IconPath", thumb);
                map.put("Enocdedimage", c.getString(c.getColumnIndex("Enocdedimage")));
                menuList.add(map);
            }

            adapter = new LazyAdapter1(MainActivity.this, menuList);
            grid.setAdapter(adapter);
        } else {
            Toast.makeText(getApplicationContext(),"Module not assigned",Toast.LENGTH_SHORT).show();
        }
        // The cursor is closed on both paths, after the loop has copied everything it needs.
        c.close();
    }

    /**
     * Wraps a raw reply, expected to be a JSON array, in an object under the key data so that
     * JSONObject can parse it: "[{\"ID\":\"7\"}]" becomes "{\"data\":[{\"ID\":\"7\"}]}". No check
     * happens here; a null input becomes {"data":null}, which getJSONArray rejects with a
     * JSONException.
     */
    public static String convertToJsonFormat(String json_data) {
        return "{\"data\":" + json_data + "}";
    }

    /**
     * Percent-encodes text for a query string with URLEncoder in UTF-8, so "a b&c" becomes
     * "a+b%26c". If the encoding name were rejected, the input would come back unchanged.
     */
    public static final String convertToEncodedString(String data) {

        try {
            data = URLEncoder.encode(data,"utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Replaces whatever is in content_frame with the given fragment, over a black background and
     * with the platform's slide animations. The change goes on the back stack, so back or home can
     * pop it.
     */
    private void setFragment(Fragment fragment) {
        FrameLayout menulayout = findViewById(R.id.content_frame);
        menulayout.setBackgroundColor(Color.BLACK);

        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.setCustomAnimations(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        ft.replace(R.id.content_frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }


    /**
     * Inflates the main menu and puts the student's name from the session on the action_name item;
     * returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        nametext = menu.findItem(R.id.action_name);
        nametext.setTitle(userDetails.get("studname"));

        return true;
    }

    /**
     * Handles the toolbar items. Every branch returns true except logout and unknown items, which
     * return whatever the superclass reports.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {

            case R.id.action_backup:
                backupDB();

                break;

            case R.id.action_restore:
                importDB();

                break;

            case R.id.action_profile:
                Intent i = new Intent(MainActivity.this, ProfileActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                break;

            case android.R.id.home:
                // Acts only when fragments such as FragmentHoliday are on the back stack. It
                // starts a new MainActivity, then calls onBackPressed, which goes through the
                // double-press check below, so a single call there only shows the exit toast.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    onBackPressed();
                }
                break;

            case R.id.action_logout:

                // The local database is deleted before the session is cleared and StartActivity
                // opens, so the next login starts without the old local data.
                context.deleteDatabase("studdb2.db");
                sessionmanager.logoutUser();

                Intent intent = new Intent(context, StartActivity.class);
                startActivity(intent);
                finish();
                result = super.onOptionsItemSelected(item);
                break;

            case R.id.action_sync:
                // Same as a pull gesture: both background tasks run when online, and a snackbar
                // appears when not.
                onRefresh();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    /**
     * Copies the app's studdb2.db file from its private databases folder to the root of external
     * storage under the same name, in one channel transfer. Try-with-resources closes both
     * channels. An IOException, for example from a missing permission, is only printed, and no
     * toast appears.
     */
    public void backupDB() {
        File sd = Environment.getExternalStorageDirectory();
        File data = Environment.getDataDirectory();
        String currentDBPath = "/data/" + context.getPackageName()
                + "/databases/studdb2.db";
        String backupDBPath = "studdb2.db";
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(sd, backupDBPath);

        try (FileChannel source = new FileInputStream(currentDB).getChannel();
             FileChannel destination = new FileOutputStream(backupDB).getChannel()) {
            // transferFrom copies up to source.size() bytes into the destination, starting at
            // offset 0.
            destination.transferFrom(source, 0, source.size());
            Toast.makeText(this, "DB Exported!", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of backupDB: copies studdb2.db from the external storage root over the app's
     * database file. Here backupDB names the in-app target and currentDB the external source.
     * Nothing happens, with no message, when external storage isn't writable, and any exception
     * shows "Import Failed!".
     */
    private void importDB() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                // The doubled slashes still resolve to the same file, because File collapses
                // repeated separators.
                String currentDBPath = "//data//" + context.getPackageName()
                        + "//databases//studdb2.db";
                String backupDBPath = "studdb2.db";
                File backupDB = new File(data, currentDBPath);
                File currentDB = new File(sd, backupDBPath);
                try (FileChannel src = new FileInputStream(currentDB).getChannel();
                     FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }
                Toast.makeText(getApplicationContext(), "Import Successful!",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Import Failed!",
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Pull-to-refresh and sync entry point. Online, it starts the menu task and the details task;
     * offline, it stops the spinner and offers a retry snackbar.
     */
    @Override
    public void onRefresh() {
        if (NetConnectivity.isOnline(context)) {
            swipeRefreshLayout.setRefreshing(true);
            new GetMenuDetailsFromServer().execute();
            // Both tasks start back to back. Each task's onPostExecute turns the spinner off when
            // it finishes.
            new GetAllDetailsFromServer().execute();
            Log.d("swipe from ", "onrefresh method");
        } else {
            swipeRefreshLayout.setRefreshing(false);
            checkInternet();
        }
    }

    /**
     * Shows a long no-network snackbar with a yellow RETRY action and white message text.
     */
    public void checkInternet() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Retry restarts MainActivity when the network is back, so onCreate
                        // reloads the menu from scratch. Otherwise it shows a shorter snackbar
                        // with no retry action.
                        if (NetConnectivity.isOnline(context)) {
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
                        } else {
                            Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    }
                });
        snackbar.setActionTextColor(Color.YELLOW);
        View snackbarView = snackbar.getView();
        // snackbar_text is the design library's own text view id inside the snackbar layout; it is
        // used here to force white text.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /*** Get all details method for notice, attendance etc***/
    class GetAllDetailsFromServer extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is built but only hidden, never shown, so this task shows progress only
         * through the swipe spinner.
         */
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.hide();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ServiceHandler sh = new ServiceHandler();
            String str_stud_att;

            // Attendance for this student, class and branch.
            String urlAttendance = "http://api.campus-service.example/serviceP.asmx/GetAttendanceData?type=A&EmpId=" + userDetails.get("empid") + "&DeptId=" + userDetails.get("deptid") + "&clientid=45&branch=" + userDetails.get("branchid");
            Log.d("URL GetAttendanceData",urlAttendance);
            str_stud_att = sh.makeServiceCall(urlAttendance, 1);
            if (str_stud_att != null) {
                if (!str_stud_att.equals("")) {
                    // Every section in this task uses dbhandler.convertToJsonFormat, while the
                    // menu task uses this class's own convertToJsonFormat.
                    str_stud_att=dbhandler.convertToJsonFormat(str_stud_att);
                    try {
                        JSONObject json = new JSONObject(str_stud_att);
                        JSONArray jarrayattendance = json.getJSONArray("data");

                        // Getting JSON Array node
                        try {
                            if (json != null) {
                                // The table is emptied only after the reply parsed and the data
                                // array was found, so an unparsable reply keeps the old attendance
                                // rows. A JSONException partway through the loop leaves only the
                                // rows inserted so far.
                                sd.delete("studattendence", null, null);
                                for (int i = 0; i < jarrayattendance.length(); i++) {

                                    JSONObject c = jarrayattendance.getJSONObject(i);
                                    // A positional insert: the two values must match the column
                                    // order of studattendence, date first, then flag.
                                    sd.execSQL("INSERT INTO studattendence VALUES(?,?) ",
                                            new Object[]{c.getString("AttendanceDate"), c.getString("Flag")});
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Downloadable documents for the user's class and branch.
            String downloads_url = "http://api.campus-service.example/serviceP.asmx/GetJSONForDownloadsByClass?classid=" + userDetails.get("deptid") + "&clientid=45&branchid=" + userDetails.get("branchid") + "";
            Log.d("GetJSONForDownloadsByClass", downloads_url);
            String str_stud_download=sh.makeServiceCall(downloads_url, 1);

            if (str_stud_download != null) {
                if (!str_stud_download.equals("")) {
                    str_stud_download=dbhandler.convertToJsonFormat(str_stud_download);
                    try {
                        JSONObject json = new JSONObject(str_stud_download);

                        if (json != null) {
                            try {
                                JSONArray jarraydownloads = json.getJSONArray("data");
                                // The same replace pattern, but an SQLException on one row is
                                // caught inside the loop, so later rows are still inserted.
                                sd.delete("downloads", null, null);
                                for (int j = 0; j < jarraydownloads.length(); j++) {

                                    JSONObject c = jarraydownloads.getJSONObject(j);
                                    String docid=c.getString("ID");
                                    String title = c.getString("Title");
                                    String catId = c.getString("ClassId");
                                    String link = c.getString("FileName");
                                    String Extention=c.getString("Ext");

                                    try {
                                        String qq = "INSERT INTO downloads VALUES(?,?,?,?,?)" ;
                                        Log.d("Insert downloads : ",qq);
                                        sd.execSQL(qq, new Object[]{docid, title, catId, link, Extention});
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        Log.d("Downloads error : ",e.getMessage());
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Albums json error", e.getMessage());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // No student ids here: contact data is fetched per client only.
            String contactus_url = "http://api.campus-service.example/serviceP.asmx/GetJSONForContactUsData?type=contact&clientid=45";
            Log.d("GetJSONForContactUsData", contactus_url);

            ServiceHandler shcon = new ServiceHandler();
            String str_contactus = shcon.makeServiceCall(contactus_url, 1);
            Log.d("Response GetJSONForContactUsData", str_contactus);

            if (str_contactus != null) {
                if (!str_contactus.equals("")) {
                    str_contactus = dbhandler.convertToJsonFormat(str_contactus);
                    try {
                        JSONObject jsoncontact = new JSONObject(str_contactus);
                        jarraycontact = jsoncontact.getJSONArray("data");

                        // Getting JSON Array node
                        try {
                            if (jsoncontact != null) {

                                for (int i = 0; i < jarraycontact.length(); i++) {
                                    JSONObject c = jarraycontact.getJSONObject(i);
                                    // Called once per row with latitude, longitude and one
                                    // combined string whose parts are joined with ",,". An address
                                    // "Main Rd" with mobile "98" gives a string starting "Main
                                    // Rd,,Mobile No : 98,,Phone No : ". A missing key throws and
                                    // ends the loop.
                                    sessionmanager.createContactUsDetails(c.getString("Latitude"), c.getString("Longitude"),c.getString("Address") + ",," +
                                            "Mobile No : " + c.getString("MobileNo") + ",," +
                                            "Phone No : " + c.getString("PhoneNo") + ",," +
                                            "Email : " + c.getString("Email"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("contact json error", e.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            /** GetNoticeBoard GetParentingLinks GetStudentBusDetail  **/

            String url_noticeboard = "http://api.campus-service.example/serviceP.asmx/GetNoticeBoardsDataForClass?type=NoticeBoard&classid=" + userDetails.get("deptid") + "&clientid=45&branch=" + userDetails.get("branchid");
            Log.d("GetNoticeBoardsDataForClass", url_noticeboard);

            String str_noticeboard = sh.makeServiceCall(url_noticeboard, 1);

            Log.d("Response GetNoticeBoardsDataForClass", str_noticeboard);
            if (str_noticeboard != null) {
                if (!str_noticeboard.equals("")) {
                    str_noticeboard = dbhandler.convertToJsonFormat(str_noticeboard);
                    try {
                        JSONObject json = new JSONObject(str_noticeboard);

                        if (json != null) {
                            try {
                                JSONArray jarray_noticeboard = json.getJSONArray("data");
                                sd.delete("noticeboard", null, null);
                                for (int i = 0; i < jarray_noticeboard.length(); i++) {

                                    JSONObject c = jarray_noticeboard.getJSONObject(i);

                                    // The five values follow the noticeboard column order: id,
                                    // short text, long text, date, shown flag.
                                    sd.execSQL("INSERT INTO noticeboard VALUES(?,?,?,?,?) ",
                                            new Object[]{c.getString("Id"), c.getString("ShortDescription"), c.getString("LongDescription"), c.getString("Date"), c.getString("IsShown")});
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Remarks recorded against this student.
            String url_remark = "http://api.campus-service.example/serviceP.asmx/GetStudRemarkDetailByStudData?type=studremark&studid=" + userDetails.get("empid") + "&clientid=45&branch=" + userDetails.get("branchid");
            Log.d("URL GetStudRemarkDetailByStudData", url_remark);

            String str_stud_remark = sh.makeServiceCall(url_remark, 1);
            Log.d("Response GetStudRemarkDetailByStudData : ", str_stud_remark);
            if (str_stud_remark != null) {
                if (!str_stud_remark.equals("")) {
                    str_stud_remark = dbhandler.convertToJsonFormat(str_stud_remark);
                    try {
                        JSONObject json = new JSONObject(str_stud_remark);

                        if (json != null) {
                            try {
                                Log.d("Remark Json data", json.toString());
                                JSONArray jarrayremark = json.getJSONArray("data");
                                sd.delete("remarkmst", null, null);
                                for (int i = 0; i < jarrayremark.length(); i++) {
                                    JSONObject c = jarrayremark.getJSONObject(i);
                                    // null fills the first column, followed by date, faculty id
                                    // and remark text.
                                    sd.execSQL("INSERT INTO remarkmst VALUES(null,?,?,?) ",
                                            new Object[]{c.getString("Date"), c.getString("FacultyID"), c.getString("Remark")});
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Remark json error", e.getMessage());
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Parenting links for the user's class and branch.
            String parenting_url = "http://api.campus-service.example/serviceP.asmx/GetParentingLinks?type=ParentingLinks&classid=" + userDetails.get("deptid") + "&clientid=45&branch=" + userDetails.get("branchid") + "";
            Log.d("URL GetParentingLinks", parenting_url);
            String response_paretinglink = sh.makeServiceCall(parenting_url, 1);
            if (response_paretinglink != null) {
                try {
                    if (!response_paretinglink.equals("")) {
                        Log.d("Repsosne GetParentingLonks", response_paretinglink);
                        response_paretinglink = dbhandler.convertToJsonFormat(response_paretinglink);
                        JSONObject parenting_obj = new JSONObject(response_paretinglink);
                        JSONArray arr_parenting = parenting_obj.getJSONArray("data");

                        // Here the delete and the inserts sit in the same try as the parse. Rows
                        // go in through ContentValues keyed by column name (link, title, classid),
                        // so the column order of ParentingLink doesn't matter.
                        sd.delete("ParentingLink", null, null);
                        for (int i = 0; i < arr_parenting.length(); i++) {
                            JSONObject c = arr_parenting.getJSONObject(i);
                            // The Id value is read and dropped, but the read still requires the
                            // key: a row without Id throws and ends the loop.
                            c.getString("Id");
                            String link = c.getString("PLink");
                            String title = c.getString("Title");
                            String classid = c.getString("ClassId");

                            ContentValues cv = new ContentValues();
                            cv.put("link", link);
                            cv.put("title", title);
                            cv.put("classid", classid);
                            Log.d("PArenting cv : ", cv.toString());
                            // insert reports a failed row by returning -1 instead of throwing, so
                            // a bad row does not stop the loop.
                            sd.insert("ParentingLink", null, cv);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("PArenting Error ", e.getMessage());
                }
            }


            // Bus assignment for this student.
            String url_stud_bus = "http://api.campus-service.example/serviceP.asmx/GetStudentBusDetail?type=busdetail&empid=" + userDetails.get("empid") + "&clientid=45&branch=" + userDetails.get("branchid");
            Log.d(" URL GetStudentBusDetail : ", url_stud_bus);
            String str_bus_det = sh.makeServiceCall(url_stud_bus, 1);
            if (str_bus_det != null) {
                if (!str_bus_det.equals("")) {
                    str_bus_det = dbhandler.convertToJsonFormat(str_bus_det);
                    try {
                        JSONObject jsonBus = new JSONObject(str_bus_det);
                        if (jsonBus != null) {
                            Log.d("Bus Json : ", jsonBus.toString());
                            try {
                                JSONArray jarray_busdetails = jsonBus.getJSONArray("data");
                                sd.delete("busmst", null, null);
                                for (int i = 0; i < jarray_busdetails.length(); i++) {
                                    JSONObject c = jarray_busdetails.getJSONObject(i);
                                    // Seven values in busmst column order: code, name, driver,
                                    // vehicle number, incharge, incharge mobile, mobile.
                                    sd.execSQL("INSERT INTO busmst VALUES(?,?,?,?,?,?,?) ",
                                            new Object[]{c.getString("BusCode"), c.getString("BusName"), c.getString("DriverName"), c.getString("VehicleNo"), c.getString("BusIncharge"), c.getString("InchargeMobile"), c.getString("MobileNo")});
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Bus Json Error : ", e.getMessage());
                            }
                        } else {
                            Log.d("Bus json", "No Data Found of bus details");
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Timetable for the user's class and branch.
            String url_timetable = "http://api.campus-service.example/serviceP.asmx/GetTimeTableData?type=TimeTable&deptid=" + userDetails.get("deptid") + "&clientid=45&branch=" + userDetails.get("branchid") + "";
            Log.d("URL GetTimeTableData : ", url_timetable);
            String response_timetable = sh.makeServiceCall(url_timetable, 1);
            if (response_timetable != null) {
                if (!response_timetable.equals("")) {
                    response_timetable = dbhandler.convertToJsonFormat(response_timetable);
                    Log.d("Response GetTimeTableData : ", response_timetable);
                    try {
                        JSONObject json_obj = new JSONObject(response_timetable);
                        JSONArray arr_json = json_obj.getJSONArray("data");
                        // Old rows are removed only once the data array has been found.
                        sd.delete("time_tb_mst", null, null);
                        for (int i = 0; i < arr_json.length(); i++) {
                            JSONObject c = arr_json.getJSONObject(i);
                            sd.execSQL("INSERT INTO time_tb_mst VALUES(?,?,?,?) ",
                                    new Object[]{c.getString("DeptId"), c.getString("Time"), c.getString("Day"), c.getString("Subject")});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Subjects are fetched per branch, not per class.
            String url_subject = "http://api.campus-service.example/serviceP.asmx/GetSubjectsData?type=Subject&clientid=45&branch=" + userDetails.get("branchid") + "";
            Log.d("URL GetSubjectsData : ", url_subject);
            String response_subject = sh.makeServiceCall(url_subject, 1);
            if (response_subject != null) {
                if (!response_subject.equals("")) {
                    response_subject = dbhandler.convertToJsonFormat(response_subject);
                    Log.d("Response GetSubjectsData : ", response_subject);
                    try {
                        JSONObject obj_subject = new JSONObject(response_subject);
                        JSONArray arr_subject = obj_subject.getJSONArray("data");
                        sd.delete("submaster", null, null);
                        for (int i = 0; i < arr_subject.length(); i++) {
                            JSONObject c = arr_subject.getJSONObject(i);
                            sd.execSQL("INSERT INTO submaster VALUES(?,?) ",
                                    new Object[]{c.getString("SubId"), c.getString("SubName")});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Test master rows for the class, with a fixed Trsrno in the query; the details
            // request below sends a different fixed value.
            String url_td = "http://api.campus-service.example/serviceP.asmx/GetTestMasterData?type=TD&DeptId=" + (userDetails.get("deptid")) + "&Trsrno=" + 1 + "&clientid=45&branch=" + userDetails.get("branchid") + "";
            Log.d("URL GetTestMasterData : ", url_td);
            String response_testmmaster = sh.makeServiceCall(url_td, 1);
            if (response_testmmaster != null) {
                if (!response_testmmaster.equals("")) {
                    response_testmmaster = dbhandler.convertToJsonFormat(response_testmmaster);
                    Log.d("Response GetTestMaster : ", response_testmmaster);
                    try {
                        JSONObject obj = new JSONObject(response_testmmaster);
                        JSONArray arr_testmaster = obj.getJSONArray("data");
                        sd.delete("testmaster", null, null);

                        for (int i = 0; i < arr_testmaster.length(); i++) {
                            JSONObject c = arr_testmaster.getJSONObject(i);

                            // Seven values in testmaster column order, ending with designation id
                            // and subject id.
                            String qry="INSERT INTO testmaster VALUES(?,?,?,?,?,?,?) ";
                            sd.execSQL(qry, new Object[]{c.getString("TrsrNo"), c.getString("Dt"), c.getString("TestName"), c.getString("TotMks"), c.getString("PassingMks"), c.getString("DesigId"), c.getString("SubId")});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // This student's marks per test, for the class and branch.
            String url_tdd = "http://api.campus-service.example/serviceP.asmx/GetTestDetailsData?type=TDD&DeptId=" + userDetails.get("deptid") + "&EmpId=" + userDetails.get("empid") + "&Trsrno=" + 0 + "&clientid=45&branch=" + userDetails.get("branchid") + "";
            Log.d("URL GetTestDetailsData : ", url_tdd);
            String response_testmmasterdetails = sh.makeServiceCall(url_tdd, 1);
            if (response_testmmasterdetails != null) {
                if (!response_testmmasterdetails.equals("")) {
                    response_testmmasterdetails = dbhandler.convertToJsonFormat(response_testmmasterdetails);
                    Log.d("Response GetTestDetailsData : ", response_testmmasterdetails);
                    try {
                        JSONObject obj = new JSONObject(response_testmmasterdetails);
                        JSONArray arr_testdetails = obj.getJSONArray("data");
                        sd.delete("testdetail", null, null);
                        for (int i = 0; i < arr_testdetails.length(); i++) {
                            JSONObject c = arr_testdetails.getJSONObject(i);
                            String qry2="INSERT INTO testdetail VALUES(?,?,?,?,?,?,?,?) ";
                            // Eight values in testdetail column order, from test id through
                            // highest marks to class id.
                            sd.execSQL(qry2, new Object[]{c.getString("TestId"), c.getString("StudId"), c.getString("StudName"), c.getString("SubId"), c.getString("Marks"), c.getString("Percentage"), c.getString("HighestMks"), c.getString("DeptId")});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

//            code for leave
            String url_leavedetails = "http://api.campus-service.example/serviceP.asmx/GetJSONForLeaveDetailsByStudents?type=LeaveDetails&clientid=45&branch=" + userDetails.get("branchid") + "&empid=" + userDetails.get("empid") + "";
            Log.d("URL GetJSONForLeaveDetailsByStudents", url_leavedetails);

            String str_stud_leave = sh.makeServiceCall(url_leavedetails, 1);
            if (str_stud_leave != null) {
                if (!str_stud_leave.equals("")) {
                    str_stud_leave = dbhandler.convertToJsonFormat(str_stud_leave);
                    try {
                        JSONObject json = new JSONObject(str_stud_leave);

                        if (json != null) {
                            try {
                                Log.d("Leaves Json data", json.toString());
                                JSONArray jarrayleave = json.getJSONArray("data");
                                sd.delete("leaves", null, null);
                                for (int i = 0; i < jarrayleave.length(); i++) {
                                    JSONObject c = jarrayleave.getJSONObject(i);
                                    // As with remarks, null fills the first column, followed by
                                    // from date, to date, type, description and status.
                                    sd.execSQL("INSERT INTO leaves VALUES(null,?,?,?,?,?) ",
                                            new Object[]{c.getString("FromDt"), c.getString("ToDt"), c.getString("Type"), c.getString("Description"), c.getString("Status")});
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("Leaves json error", e.getMessage());
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

//            code for GyanCapsule here
            String url_gyancapsule = "http://api.campus-service.example/serviceP.asmx/GetGyanCapsuleData?type=capsule&clientid=45&branch=" + userDetails.get("branchid") + "&classid=" + userDetails.get("deptid") + "";
            Log.d("URL GetGyanCapsuleData", url_gyancapsule);
            String response = sh.makeServiceCall(url_gyancapsule, 1);
            // The reply is compared with the literal text "null", the empty string and "[]". Any
            // of these skips the section, so the stored capsules stay as they were.
            if (response.equals("null") || response.equals("") || response.equals("[]")) {
                Log.d("Test Solution : ", "No data found");
            } else {
                // The delete and the inserts run in one transaction, and setTransactionSuccessful
                // is reached only after every row is inserted. A JSONException therefore rolls
                // back the delete too, and the old rows survive.
                sd.beginTransaction();
                try {
                    response = dbhandler.convertToJsonFormat(response);
                    Log.d("Response GetGyanCapsuleData ", response);
                    JSONObject jsonnotes = new JSONObject(response);
                    JSONArray arr_gyan = jsonnotes.getJSONArray("data");
                    sd.delete("GyanCapsule", null, null);
                    for (int i = 0; i < arr_gyan.length(); i++) {
                        JSONObject c = arr_gyan.getJSONObject(i);
                        String Query = "INSERT INTO GyanCapsule VALUES(?,?,?) ";
                        Log.d("GyanCapsule insert : ", Query);
                        sd.execSQL(Query, new Object[]{c.getString("ID"), c.getString("Name"), c.getString("Photo")});
                    }
                    sd.setTransactionSuccessful();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    sd.endTransaction();
                }
            }


//            code for test solution here
            String url_testsolution = "http://api.campus-service.example/serviceP.asmx/GetTestSolutionsData?type=testsolution&clientid=45&branch=" + userDetails.get("branchid") + "&classid=" + userDetails.get("deptid") + "";
            Log.d("URL GetTestSolutionsData", url_testsolution);
            String response_testsolution = sh.makeServiceCall(url_testsolution, 1);
            if (response_testsolution.equals("null") || response_testsolution.equals("") || response_testsolution.equals("[]")) {
                Log.d("Test Solution : ", "No data found");
            } else {
                try {
                    response_testsolution = dbhandler.convertToJsonFormat(response_testsolution);
                    Log.d("Response GetJSONForTestSolution ", response_testsolution);
                    JSONObject jsonnotes = new JSONObject(response_testsolution);
                    JSONArray arr_testsolution = jsonnotes.getJSONArray("data");
                    sd.delete("testsolution", null, null);
                    for (int i = 0; i < arr_testsolution.length(); i++) {
                        JSONObject c = arr_testsolution.getJSONObject(i);
                        String Query = "INSERT INTO testsolution VALUES(?,?,?,?,?) ";
                        Log.d("Testdetail insert : ", Query);
                        sd.execSQL(Query, new Object[]{c.getString("ID"), c.getString("FileName"), c.getString("FilePath"), c.getString("Subject"), c.getString("Test")});
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


/***************Toppers**************/
            String url_topper = "http://api.campus-service.example/serviceP.asmx/GetToppersData?type=topper&clientid=45&branch=" + userDetails.get("branchid") + "";
            Log.d("GetToppersData URL : ", url_topper);
            String response1 = sh.makeServiceCall(url_topper, 1);
            if (!response1.equals("") && !response1.equals("null")) {
                try {
                    response1 = dbhandler.convertToJsonFormat(response1);
                    JSONObject obj = new JSONObject(response1);
                    JSONArray arr = obj.getJSONArray("data");
                    Log.d("Response GetToppersData : ", response1);

                    // One ContentValues is reused for every row; each put overwrites the same four
                    // keys, so each insert carries only the current row's values.
                    ContentValues cv = new ContentValues();
                    try {
                        // A failed delete is only logged, and the inserts still go ahead.
                        sd.delete("TopperMst", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("delete table error : ", e.getMessage());
                    }
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject c = arr.getJSONObject(i);
                        cv.put("Id", c.getString("ID"));
                        cv.put("Name", c.getString("Name"));
                        cv.put("Descr", c.getString("Desc"));
                        cv.put("Image", c.getString("Photo"));
                        sd.insert("TopperMst", null, cv);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return null;
        }

        /**
         * Runs on the UI thread after every section has run; it closes the dialog if it is showing
         * and stops the swipe spinner.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog.isShowing()) {
                pDialog.cancel();
                pDialog.dismiss();
            }

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /** GetMenuDetails from server**/
    private class GetMenuDetailsFromServer extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            // A non-cancelable dialog blocks the screen until onPostExecute dismisses it.
            pDialog.show();
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // All GCM work sits in one try. checkDevice and checkManifest throw when the device or
            // manifest can't use GCM, and the catch only logs, so the menu download below runs
            // either way.
            try {
                // Make sure the device has the proper dependencies.
                GCMRegistrar.checkDevice(context);

                // Make sure the manifest was properly set.
                GCMRegistrar.checkManifest(context);

                final String regId = GCMRegistrar
                        .getRegistrationId(context);

                // An empty registration id means the device has none yet, so register is called
                // and the id arrives later through GCM. In that case no server registration runs
                // in this pass.
                if (regId.equals("")) {
                    // Automatically registers application on startup.
                    GCMRegistrar.register(getApplicationContext(),
                            "YOUR_GCM_SENDER_ID");
                } else {
                    // Device is already registered on GCM, check server.
                    if (GCMRegistrar
                            .isRegisteredOnServer(getApplicationContext())) {

                        // The nested task's onPostExecute sets mRegisterTask back to null.
                        mRegisterTask = new AsyncTask<Void, Void, Void>() {
                            private String response;

                            @Override
                            protected Void doInBackground(Void... arg0) {
                                // Register on our server
                                ServerUtilities.register(context,
                                        userDetails.get("mobileno"),
                                        regId);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                mRegisterTask = null;

                            }

                        };

                        mRegisterTask.execute(null, null,
                                null);
                    } else {
                        mRegisterTask = new AsyncTask<Void, Void, Void>() {
                            private String response;

                            @Override
                            protected Void doInBackground(Void... arg0) {
                                // Register on our server
                                ServerUtilities.register(context,
                                        userDetails.get("mobileno"),
                                        regId);

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                mRegisterTask = null;
                            }


                        };
                        mRegisterTask.execute(null, null,
                                null);
                    }
                }
            } catch (Exception ex) {
                Log.d("GCM ERROR : ", ex.getMessage());
            }

            ServiceHandler sh = new ServiceHandler();

            // Requests only the inner pages for the android client, matching the MenuType filter
            // in FillGridData.
            String url = "http://api.campus-service.example/serviceP.asmx/GetPagesForApp?type=pages&clientid=45&pagetype=inner&mobiletype=android";
            Log.d("Menu URL : ", url);

            // Making a request to url and getting response

            String response = sh.makeServiceCall(url, 1);

            Log.d("data : ", response);

            ContentValues cv;
            // The five lists are cleared before parsing so that FillGridData, called in
            // onPostExecute, rebuilds them from MenuMst without duplicates. Clearing happens even
            // when the request fails.
            menuList.clear();
            lstmenuid.clear();
            lstscreentype.clear();
            lsttitle.clear();
            lstwebfile.clear();
            JSONArray arr;
            try {
                // Wrapping and parsing happen before MenuMst is touched. If the reply can't be
                // parsed, the JSONException skips the delete, and the grid is rebuilt from the old
                // rows.
                response = convertToJsonFormat(response);
                JSONObject obj = new JSONObject(response);
                arr = obj.getJSONArray("data");

                // One ContentValues is reused; every put overwrites the same nine keys before each
                // insert.
                cv = new ContentValues();
                try {
                    // A failed delete is only logged, so the new rows may be added on top of the
                    // old ones.
                    sd.delete("MenuMst", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("delete table error : ", e.getMessage());
                }
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject c = arr.getJSONObject(i);
                    cv.put("MID", c.getString("ID"));
                    cv.put("AndroidFile", c.getString("AndroidFile"));
                    cv.put("MobileType", c.getString("MobileType"));
                    cv.put("IconPath", c.getString("IconPath"));
                    cv.put("ModuleName", c.getString("ModuleName"));
                    cv.put("MenuType", c.getString("Type"));
                    cv.put("WebFile", c.getString("WebFile"));
                    cv.put("ScreenType", c.getString("ScreenType"));
                    cv.put("EModuleName", c.getString("EModuleName"));
                    sd.insert("MenuMst", null, cv);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // The timestamp's first ten characters are the month-day-year part saved as
                // CurrentDate. The whole timestamp is then escaped by hand for the query string:
                // space to %20, '-' to %2D and ':' to %3A, so a time part "HH:mm:ss" goes out as
                // "HH%3Amm%3Ass".
                time = getDateTime();
                CurrentDate = time.substring(0, 10);
                sessionmanager.CreateCurrentDate(CurrentDate);
                time = time.replace(" ", "%20");
                time = time.replace("-", "%2D");
                time = time.replace(":", "%3A");
                String URL_TrackLogin = "http://api.campus-service.example/serviceP.asmx/json_data.aspx?type=tracklogin&empid=" + userDetails.get("empid") + "&logintime=" + time;

                String LoginCheckUrl = "http://api.campus-service.example/serviceP.asmx/InsertAppAccessTime?type=tracklogin&logintime=" + time + "&empid=" + userDetails.get("empid") + "&clientid=45&branch=" + userDetails.get("branchid") + "&mobile=" + userDetails.get("mobileno") + "";
                Log.d("URL Tracklogin : ", LoginCheckUrl);

                // The access-time reply is only logged; any exception here is printed and does not
                // affect the menu.
                String res = sh.makeServiceCall(LoginCheckUrl, 1);
                Log.d("Response Tracklogin :", res);
            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread: closes the dialog, refills the cleared lists and a fresh adapter
         * from MenuMst, and stops the spinner. If MenuMst has no inner rows, the user sees "Module
         * not assigned".
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog.isShowing()) {
                pDialog.cancel();
                pDialog.dismiss();
            }

            FillGridData();

            swipeRefreshLayout.setRefreshing(false);

        }
    }

    /**
     * The first press sets a flag, shows a toast, and schedules the flag's reset 2000 ms later. A
     * second press within that window runs the default back handling and finishes. This also
     * applies to the call made from the home button in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // new Handler() binds to the main thread's looper here, so the reset runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

}
