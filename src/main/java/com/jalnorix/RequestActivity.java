/*
 * Sends either an extra-batch request or a meeting request, chosen by the session's "logintype". A
 * value of "s" adds a subject spinner filled from the local submaster table and uses the
 * extra-batch call; any other value uses the meeting-request call. onCreate builds and validates
 * the form. SendRequestToServer URL-encodes the text, calls the service in the background and
 * reports whether the reply was "1". Back and the toolbar home button both go to MainActivity.
 */
package com.jalnorix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalnorix.database.dbhandler;
import com.jalnorix.helper.ServiceHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class RequestActivity extends AppCompatActivity {
    private CoordinatorLayout coordinatorLayout;
    private EditText txtdata;
    private Button btnsend;
    private SessionManager sessionManager;
    private HashMap<String,String> userDetails=new HashMap<String,String>();
    private Context context=this;
    dbhandler db;
    private SQLiteDatabase sd;
    private Spinner spnsubject;
    /**
     * This list runs parallel to lstsubject: spinner position i maps to the subject id at index i.
     */
    ArrayList<String> lstsubjectid=new ArrayList<>();
    ArrayList<String> lstsubject=new ArrayList<>();
    private TextInputLayout layout_txtdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        coordinatorLayout=findViewById(R.id.coordinateLayout);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // If getSupportActionBar returns null, the resulting exception is only logged and the
        // screen works without the up arrow.
        try{
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        sessionManager=new SessionManager(getApplicationContext());
        userDetails=sessionManager.getUserDetails();

        db=new dbhandler(context);
        sd=db.getReadableDatabase();
        spnsubject=findViewById(R.id.spnsubject);

        layout_txtdata=findViewById(R.id.input_layout_txtdata);
        txtdata=findViewById(R.id.txtdata);
        btnsend=findViewById(R.id.btnsubmit);

        // The comparison ignores case, so "S" also counts. userDetails must contain "logintype"
        // here, because toLowerCase on null throws.
        if(userDetails.get("logintype").toLowerCase().equals("s")) {

            setTitle("Extra Batch Request");
            txtdata.setHint("Enter Topic Description");
            spnsubject.setVisibility(View.VISIBLE);
            /* Get Subjects*/
            String qq="select * from submaster";
            Cursor cc=sd.rawQuery(qq,null);
            lstsubject.clear();
            lstsubjectid.clear();
            // The placeholder at index 0 keeps both lists aligned with spinner positions. The
            // first submaster row therefore sits at position 1 with its subid at lstsubjectid
            // index 1.
            lstsubject.add("Select Subject");
            lstsubjectid.add("0");
            while (cc.moveToNext()){
                lstsubjectid.add(cc.getString(cc.getColumnIndex("subid")));
                lstsubject.add(cc.getString(cc.getColumnIndex("subname")));
            }
            cc.close();
            ArrayAdapter<String> adapter=new ArrayAdapter<>(context,android.R.layout.simple_dropdown_item_1line,lstsubject);
            spnsubject.setAdapter(adapter);
        }else{
            setTitle("Meeting Request");
            txtdata.setHint("Enter Meeting Purpose");
            spnsubject.setVisibility(View.GONE);
        }
        // The subject list is read only once, in onCreate, so the database is closed right after.
        db.close();
        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty description is always required. For "s" a subject other than the
                // placeholder at position 0 is also required.
                if(!txtdata.getText().toString().equals("")){
                    layout_txtdata.setErrorEnabled(false);
                   if(userDetails.get("logintype").toLowerCase().equals("s")){
                       if(spnsubject.getSelectedItemPosition()!=0){
                           new SendRequestToServer().execute();
                       }else{
                           Snackbar.make(coordinatorLayout,"Please select subject",Snackbar.LENGTH_SHORT).show();
                       }
                   }else{
                       new SendRequestToServer().execute();
                   }
                }else{
                    layout_txtdata.setError("Please enter description");
                }
            }
        });
    }
    class SendRequestToServer extends AsyncTask< Void, Void, Void > {
        /**
         * REASON stays empty only if encoding throws.
         */
        private String REASON="";
        private String RESPONSE="";
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog=new ProgressDialog(RequestActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
            // The dialog is cancelable, and onPostExecute reports the result only while it is
            // still showing. Cancelling it therefore hides the outcome message.
            pDialog.setCancelable(true);
        }
        @Override
        protected Void doInBackground(Void... params) {
           ServiceHandler sh=new ServiceHandler();
            try {
                // URL-encoding turns spaces and symbols into query-safe form; for example "a b&c"
                // becomes "a+b%26c", so the text cannot break the query string.
                REASON= URLEncoder.encode(txtdata.getText().toString(),"utf-8");
                Log.d("Encode Reason : ",REASON);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(userDetails.get("logintype").toLowerCase().equals("s")){
                // subid comes from lstsubjectid at the selected spinner position, and classid
                // comes from the session's "deptid".
                String url="http://panel.school-service.example/serviceP.asmx/InsertExtraBatch?empid="+userDetails.get("empid")+"&topic="+REASON+"&subid="+lstsubjectid.get(spnsubject.getSelectedItemPosition())+"&classid="+userDetails.get("deptid")+"&clientid=45";
                Log.d("URL InsertExtraBatch : ",url);
                RESPONSE=sh.makeServiceCall(url,1);
            }else {
                String url="http://panel.school-service.example/serviceP.asmx/InsertMeetingRequest?purpose="+REASON+"&empid="+userDetails.get("empid")+"&clientid=45";
                Log.d("URL InsertMeetingRequest : ",url);
                RESPONSE=sh.makeServiceCall(url,1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(pDialog.isShowing()){
                pDialog.cancel();
                pDialog.dismiss();
                // Only a reply of exactly "1" counts as success. On success the field is cleared
                // for the next request; any other reply, including an empty one, shows the retry
                // message.
                if(RESPONSE.equals("1")){
                    txtdata.setText("");
                    Snackbar.make(coordinatorLayout,"Request has been submited",Snackbar.LENGTH_SHORT).show();
                }else{
                    Snackbar.make(coordinatorLayout,"Request not submitted, try again",Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always returns to MainActivity and finishes this screen.
        Intent ii=new Intent(context,MainActivity.class);
        startActivity(ii);
        finish();
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow does the same as Back, then falls through to the default handling.
        if(item.getItemId()==android.R.id.home) {
            Intent ii=new Intent(context,MainActivity.class);
            startActivity(ii);
            finish();
            overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
