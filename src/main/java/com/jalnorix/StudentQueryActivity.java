/*
 * Lets a logged-in student pick a subject and send a free-text query about it to a web service. On
 * creation it checks the session, stamps today's date and starts a background task that downloads
 * the subject list into two parallel lists feeding the spinner. Choosing in the spinner sets the
 * shared subject and subID fields, and the submit button checks them and the message before a
 * second task builds an insert URL from session details and sends it. A reply of exactly 1 clears
 * the form and shows a confirmation dialog.
 */
package com.jalnorix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnorix.helper.AllKeys;
import com.jalnorix.helper.ServiceHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentQueryActivity extends AppCompatActivity {

    private Context context=this;
    private HashMap<String,String> userdetails;
    private SessionManager sessionmanager;
    /**
     * Written by the spinner listener and read by the submit check and the send task; subID stays
     * null until a real subject (not the placeholder) has been chosen.
     */
    public String subject,subID;

    /**
     * Sent as the date parameter of the insert call.
     */
    String formattedDate;
    /**
     * Written in the send task's background step and read in its onPostExecute, which AsyncTask
     * runs only after the background step has returned.
     */
    String respomse;

    private Spinner downlistsubject;
    private EditText edtmessage;
    /**
     * Parallel lists: subjectname holds the placeholder at index 0, so the id for spinner position
     * p is SID at p-1.
     */
    public ArrayList<String> subjectname=new ArrayList<>();
    public ArrayList<String> SID=new ArrayList<>();

    private String edtmsg;




    private ListView lv;
    ArrayList<HashMap<String,String>> allData=new ArrayList<>();
    private String name;
    private String ID;
    private static final String TAG_CONTACTS="data";
    private static final String TAG_Id="SubId";
    private static final String TAG_Name="SubName";
    private Button submit;
    private CoordinatorLayout coordinateLayout;
    private TextView lblBackLeaveRequest;
    private CoordinatorLayout coordinatorLayout;
    private TextInputLayout layout_txtlongdescr;
    private Vibrator vibe;

    private String brid;
    private String clid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_query);

        downlistsubject=findViewById(R.id.spsubject);
        submit=findViewById(R.id.btnsub);
        lv=findViewById(R.id.lvquerydis);

        edtmessage=findViewById(R.id.edtlongdescr);


        lblBackLeaveRequest=findViewById(R.id.lblBackLeaveRequest);

        layout_txtlongdescr=findViewById(R.id.input_layout_edtlongdescr);

        vibe=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);


        Intent intent=getIntent();
        clid=intent.getStringExtra("CLIENTID");
        brid=intent.getStringExtra("BRANCHID");
        /************
         * Toolbar
         **/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sessionmanager=new SessionManager(context);
        // Session details are read after the login check; their deptid, empid and branchid entries
        // later go into the service URLs.
        sessionmanager.checkLogin();
        userdetails=sessionmanager.getUserDetails();




        // The pattern gives a four-digit year with two-digit month and day, computed once here, so
        // a query sent after midnight still carries the day the screen opened.
        DateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        formattedDate=dateFormat.format(cal.getTime());

        // Wrapped so that a missing action bar, which would throw here, does not stop the screen
        // from opening.
        try{

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }catch(Exception e){
            e.printStackTrace();
        }

        coordinateLayout=findViewById(R.id.coordinateLayout);

        setTitle("Student Query");

        // The spinner gets its adapter only when this task finishes, so until then subject is
        // still null and the submit check rejects it.
        new Getsubjectfromserver().execute();


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    vibe.vibrate(100);
                    edtmsg=edtmessage.getText().toString().trim();
                    // The null test covers a click before any selection has happened; the text
                    // test covers the placeholder row.
                    if (subject == null || subject.equals("Select Subject")) {

                        Snackbar.make(coordinateLayout, "please Select Subject", Snackbar.LENGTH_SHORT).show();
                    }
                    else if(edtmsg.equals(""))
                    {
                        Snackbar.make(coordinateLayout, "please enter Message ", Snackbar.LENGTH_SHORT).show();
                    }
                    else {
                        // A fresh task object is created on each click because an AsyncTask
                        // instance can be executed only once.
                        new SendStudentQueryToServer().execute();
                    }


                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        downlistsubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: with subjects Maths (id 7) and Physics (id 9), subjectname is [Select
                // Subject, Maths, Physics] and SID is [7, 9], so position 2 gives SID.get(1) = 9.
                subject=subjectname.get(position);

                // Position 0 is the "Select Subject" placeholder, so ids are shifted by one
                if (position!=0)
                {
                    // Choosing the placeholder leaves subID at its previous value, but the submit
                    // check still refuses because subject is the placeholder text.
                    subID=SID.get(position-1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    @Override
    public void onBackPressed() {

        // After the default back handling, the main screen is started explicitly and this one
        // finished, with a slide animation.
        super.onBackPressed();

        Intent intent=new Intent(context,MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    /**
     * Downloads the subject list for the session's branch on a worker thread and hands it to the
     * spinner on the UI thread.
     */
    class Getsubjectfromserver extends AsyncTask<Void,Void,Void>
    {

        private ProgressDialog pDialog;
        private JSONArray jsonarray;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user cannot interact with the form until the
            // list has loaded.
            pDialog = new ProgressDialog(StudentQueryActivity.this);
            // Set progressdialog title
            pDialog.setTitle("Loading....");
            // Set progressdialog message
            pDialog.setMessage("Please wait...");
            pDialog.show();
            // Set progressdialog not cancelable
            pDialog.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {


                String url="http://school.example/serviceP.asmx/GetSubjectsData?type=Subject&clientid=45&branch="+
                        userdetails.get("branchid");

                ServiceHandler sh=new ServiceHandler();

                // The service returns a bare array, so wrap it in an object
                String jsonStr= "{\"data\":"+sh.makeServiceCall(url,1)+"}";
                Log.d("Response: ", "> " + jsonStr);

                if (jsonStr != null) {
                    try {

                        // The placeholder is added first so that index 0 is always Select Subject,
                        // which the selection listener's offset relies on.
                        subjectname.clear();
                        subjectname.add("Select Subject");
                        // If the reply is not a JSON array, this throws and the catch below leaves
                        // the spinner with only the placeholder.
                        jsonarray=new JSONObject(jsonStr).getJSONArray(TAG_CONTACTS);

                       for (int i=0;i<jsonarray.length();i++)
                        {
                            JSONObject c=jsonarray.getJSONObject(i);
                             ID=c.getString(TAG_Id);
                            name=c.getString(TAG_Name);
                            subjectname.add(name);
                            SID.add(ID);
                        }

                    }catch ( Exception e)
                    {
                        e.printStackTrace();
                    }

                }

            }catch ( Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (pDialog.isShowing()) {
                pDialog.cancel();
            }

            // Built on the UI thread after the list is complete; setting the adapter selects
            // position 0, which fires the listener and sets subject to the placeholder.
            downlistsubject.setAdapter(new ArrayAdapter(StudentQueryActivity.this,android.R.layout.simple_dropdown_item_1line,subjectname));

        }
    }

    /**
     * Sends the chosen subject id and the typed message to the insert endpoint and reports success
     * when the service replies 1.
     */
    public class SendStudentQueryToServer extends AsyncTask<String,Void,String>
    {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {

            try {
                pDialog = new ProgressDialog(StudentQueryActivity.this);
                // Set progressdialog message
                pDialog.setMessage("Please wait...");
                pDialog.show();
                // Set progressdialog not cancelable
                pDialog.setCancelable(false);

                super.onPreExecute();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(String... params) {

            // Reads the message captured and trimmed in the click handler just before this task
            // started.
            String MESSAGE = edtmsg;

            MESSAGE = MESSAGE.replace(" ", "%20");
            MESSAGE = MESSAGE.replace("!", "%21");
            MESSAGE = MESSAGE.replace("\n", "%0A");
            MESSAGE = MESSAGE.replace("#", "%23");
            MESSAGE = MESSAGE.replace("$", "%24");
            MESSAGE = MESSAGE.replace("%", "%25");
            MESSAGE = MESSAGE.replace("&", "%26");
            MESSAGE = MESSAGE.replace("'", "%27");
            MESSAGE = MESSAGE.replace("(", "%28");
            MESSAGE = MESSAGE.replace(")", "%29");
            MESSAGE = MESSAGE.replace("-", "%2D");
            MESSAGE = MESSAGE.replace(":", "%3A");
            MESSAGE = MESSAGE.replace(".", "%2E");
            MESSAGE = MESSAGE.replace(";", "%3B");
            MESSAGE = MESSAGE.replace("?", "%3F");
            MESSAGE = MESSAGE.replace("@", "%40");


            // This changes the shared subject field itself, so it keeps %20 in place of spaces
            // until the spinner selection changes.
            subject=subject.replace(" ", "%20");

            try {
                // URLEncoder applies form encoding in UTF-8, so a space becomes + and & becomes
                // %26, keeping the whole message inside one query parameter.
                MESSAGE = URLEncoder.encode(edtmsg, "utf-8");

                Log.d("Encode Reason : ",MESSAGE);
                Log.d("Encode Subject:",subject);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Session values and subID are appended as they are; a missing map entry or null id
            // appears in the URL as the text null.
            String url = "http://school.example/serviceP.asmx/InsertStudentQuery?" +
                    "type=insertstudentquery&deptid=" + userdetails.get("deptid") +
                    "&empid=" + userdetails.get("empid")  +
                    "&subjectid=" + subID +
                    "&message=" + MESSAGE  +
                    "&clientid=" + AllKeys.CLIENT_ID +
                    "&branch=" + userdetails.get("branchid")+
                    "&date="+formattedDate;

            Log.d("leave url =>",url);

            try {

                ServiceHandler sh=new ServiceHandler();

                 respomse=sh.makeServiceCall(url,1);

                Log.d("Response Leave : ",respomse);

            }catch ( Exception e)
            {
                e.printStackTrace();
            }

            if (respomse != null) {
                try {

                    Log.d("Leave Request Json data",respomse);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("Leave Request json error",e.getMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // Only the exact reply 1 counts as success; any other text, or no reply at all, takes
            // the else branch.
            if (respomse != null && respomse.equals("1")) {

                pDialog.dismiss();
                pDialog.cancel();
                edtmessage.setText("");
                // Returning the spinner to the placeholder fires the listener, setting subject
                // back to Select Subject while subID keeps the last id.
                downlistsubject.setSelection(0);

                AlertDialog.Builder alert = new AlertDialog.Builder(StudentQueryActivity.this);
                alert.setTitle("Student Query");
                alert.setIcon(R.drawable.ic_launcher);
                alert.setMessage("Student Query has been sending successfully");
                alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alert.show();
                super.onPostExecute(s);
            }
            else {
                // On any other outcome the dialog simply closes and the typed message stays in the
                // field.
                pDialog.dismiss();
            }
        }
    }
}
