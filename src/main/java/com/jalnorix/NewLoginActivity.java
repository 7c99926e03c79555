/*
 * Lets a parent sign in with a mobile number. The button handler checks the field and
 * connectivity, then starts CheckLoginDetailsFromServer, which queries the login service off the
 * UI thread and fills allstudents with one map per student record. Its onPostExecute saves the
 * number in SessionManager. It then either stores the only student directly or shows a dialog
 * listing every student so one can be picked. Both paths end in StartStudentSession, which routes
 * on the verification status. allstudents and the per-record fields are shared between the
 * background step and the UI step.
 */
package com.jalnorix;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnorix.database.dbhandler;
import com.jalnorix.helper.NetConnectivity;
import com.jalnorix.helper.ServiceHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends AppCompatActivity {
    private CoordinatorLayout coordinatorLayout;
    private Button btnlogin;
    private TextInputLayout input_txtmobile;
    private EditText txtmobile;
    private SessionManager sessionmanager;
    private HashMap<String,String> userDetaills=new HashMap<>();
    private Context context=this;
    private String verificationstatus="";
    /**
     * One map per student record returned for the number. It is filled in doInBackground and read
     * in onPostExecute and by the chooser dialog's click handler, so it must stay unchanged
     * between those steps.
     */
    private ArrayList<HashMap<String,String>> allstudents=new ArrayList<>();
    /**
     * These are overwritten on each parse iteration, so afterwards they hold the last record.
     * onPostExecute reads them directly only when exactly one record came back, where last and
     * only are the same.
     */
    private String employeeid,deptid,studentname,branchid,activationstatus,deptname,login_type,client_website;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /* Change Toolbar Title*/
        TextView toolbar_title=toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Student / Parent App");

        coordinatorLayout=findViewById(R.id.coordinatorLayout);
        // permitAll turns off StrictMode thread-policy detection for the main thread, so disk or
        // network work done there is not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        sessionmanager=new SessionManager(context);
        userDetaills=sessionmanager.getUserDetails();

        btnlogin=findViewById(R.id.btnlogin);
        txtmobile=findViewById(R.id.editText);
        input_txtmobile=findViewById(R.id.input_layout_mobile);

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes first, then an exact length of 10. For example "12345"
                // passes the first check but fails the second and shows "Invalid Mobile No". The
                // error is cleared only when both checks pass.
                if(!txtmobile.getText().toString().equals("")){
                    if(txtmobile.getText().toString().length()==10) {
                        input_txtmobile.setErrorEnabled(false);

                            // The request is started only when online. Otherwise checkInternet
                            // offers a retry instead.
                            if (NetConnectivity.isOnline(context)) {
                                new CheckLoginDetailsFromServer().execute();
                            } else {
                                checkInternet();
                            }
                    }else{
                        input_txtmobile.setError("Invalid Mobile No");
                    }
                }else{
                    input_txtmobile.setError("Please, Enter Mobile No");
                }
            }
        });

    }
    /**
     * Shows a long snackbar with a RETRY action. Retrying relaunches this activity and finishes
     * the current one if the device is back online; otherwise it just shows a short no-network
     * snackbar again.
     */
    public void checkInternet(){

          /* No network: offer a retry that restarts this screen*/
        Snackbar snack_internet = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NetConnectivity.isOnline(context)){
                            Intent ii=new Intent(context,NewLoginActivity.class);
                            startActivity(ii);
                            finish();
                            overridePendingTransition(R.anim.slide_right,R.anim.slide_left);
                        }else{
                            Snackbar snackbar1 = Snackbar.make(coordinatorLayout, getString(R.string.no_network2), Snackbar.LENGTH_SHORT);
                            snackbar1.show();
                        }
                    }
                });

        // The action text is yellow and the message text, reached through the support library's
        // snackbar_text id, is white.
        snack_internet.setActionTextColor(Color.YELLOW);

        View sbView = snack_internet.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snack_internet.show();
    }
    /**
     * Runs in three steps. onPreExecute shows a progress dialog on the UI thread, doInBackground
     * calls the service and parses the reply, and onPostExecute closes the dialog and decides
     * where to go.
     */
    private class CheckLoginDetailsFromServer extends AsyncTask<Void,Void,Void> {


        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NewLoginActivity.this);
            pDialog.setMessage("Please wait...");
            // The dialog is not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();


        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceHandler sh = new ServiceHandler();
            // The typed number goes through MainActivity.convertToEncodedString before it is
            // appended as the MobileNo query parameter.
            String url_studetn_login="http://panel.school-service.example/serviceP.asmx/GetLoginForParents?MobileNo="+MainActivity.convertToEncodedString(txtmobile.getText().toString())+"&clientid=45&branch=0";
            Log.d("URL GetLoginForParents : ",url_studetn_login);
            String login_response=sh.makeServiceCall(url_studetn_login,1);
            Log.d("Response GetLoginForParents : ",login_response);
            // The raw reply is classified by string: "[]" means no match, an empty string means
            // the call failed, and only text containing "EmployeeId" is parsed.
            if(login_response.equals("[]")) {
                /* Mobile no not exist*/
                showMessage("Mobile no not exist");
            }else if(login_response.equals("")){
               /* App server faild*/
                showMessage("Try again...");
            }else if(login_response.contains("EmployeeId")){
                /* Parent Exist*/
                try {
                    // The reply is passed through dbhandler.convertToJsonFormat and then read as
                    // an object holding a "data" array. Each element must carry all nine keys,
                    // because getString throws JSONException when a key is missing.
                    login_response= dbhandler.convertToJsonFormat(login_response);
                    JSONObject obj_login=new JSONObject(login_response);
                    JSONArray arr_login=obj_login.getJSONArray("data");
                    // The list is cleared before filling so that a repeated login does not append
                    // to earlier results.
                    allstudents.clear();
                    for (int i=0;i<arr_login.length();i++){
                        JSONObject c=arr_login.getJSONObject(i);
                        employeeid=c.getString("EmployeeId");
                        deptid=c.getString("DeptId");
                        studentname=c.getString("Studentname");
                        branchid=c.getString("BranchId");
                        activationstatus=c.getString("ActivationStatus");
                        verificationstatus=c.getString("VerificationStatus");
                        deptname=c.getString("DeptName");
                        login_type=c.getString("Type");
                        client_website=c.getString("Website");
                        // The map keys match the JSON names except "studentname", which is
                        // lower-cased. The chooser adapter and click handler read that same key.
                        HashMap<String ,String> data=new HashMap<>();
                        data.put("EmployeeId",employeeid);
                        data.put("DeptId",deptid);
                        data.put("studentname",studentname);
                        data.put("BranchId",branchid);
                        data.put("ActivationStatus",activationstatus);
                        data.put("VerificationStatus",verificationstatus);
                        data.put("DeptName",deptname);
                        data.put("Type",login_type);
                        data.put("Website",client_website);
                        allstudents.add(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse error the list is emptied, so onPostExecute only closes the
                    // progress dialog and the user sees "Try again...".
                    allstudents.clear();
                    showMessage("Try again...");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(pDialog.isShowing()){
                pDialog.cancel();
                pDialog.dismiss();
            }
            // The mobile number is saved once at least one student exists, before either the
            // single or the multiple path runs.
            if(allstudents.size()>0)
                sessionmanager.createUserMobile(txtmobile.getText().toString());
            /* Single student or multiple students*/
            if(allstudents.size()==1){
                // With exactly one record, the fields set by the parse loop are that record, so
                // they are stored without showing the chooser.
                sessionmanager.createBranch(branchid);
                sessionmanager.createStudentNameSession(studentname);
                sessionmanager.createStudentSession(deptid,deptname,verificationstatus);
                sessionmanager.storeStudentSession(employeeid,deptid,studentname,branchid,activationstatus,verificationstatus,deptname,login_type,client_website);
                StartStudentSession(verificationstatus);
            }else if(allstudents.size()>0){
                // Two or more records get a cancelable chooser dialog, which the close text can
                // also dismiss.
                final Dialog dialog=new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_multipleclasses);
                dialog.setCancelable(true);
                ListView lvstudents=dialog.findViewById(R.id.lvstudents);
                TextView doc_close=dialog.findViewById(R.id.txtclose);
                doc_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                // The dialog is sized to the display minus 20 pixels of width and 150 of height.
                // For example, a 1080x1920 display gives 1060x1770.
                Display display = getWindowManager().getDefaultDisplay();
                int d_width = display.getWidth();
                int d_height = display.getHeight();
                d_height = d_height - 150;
                d_width=d_width-20;
                dialog.getWindow().setLayout(d_width, d_height);
                dialog.show();

                // Binds five map keys, in order, to five TextViews in each row.
                SimpleAdapter adapter=new SimpleAdapter(context,allstudents,R.layout.row_single_standard,new String[]{"DeptId","EmployeeId","studentname","DeptName","BranchId"},new int[]{R.id.txtstandardid,R.id.txtempid,R.id.txtname,R.id.txtstandatd,R.id.txtbranchid});
                lvstudents.setAdapter(adapter);
                lvstudents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the entry at i == position is used, which is the same as
                        // allstudents.get(position). Its values are stored in the same order as
                        // the single-student path.
                        for (int i=0;i<allstudents.size();i++){
                            if(i==position){
                                sessionmanager.createBranch(allstudents.get(i).get("BranchId"));
                                sessionmanager.createStudentNameSession(allstudents.get(i).get("studentname"));
                                sessionmanager.createStudentSession(allstudents.get(i).get("DeptId"),allstudents.get(i).get("DeptName"),allstudents.get(i).get("VerificationStatus"));
                                sessionmanager.storeStudentSession(allstudents.get(i).get("EmployeeId"),allstudents.get(i).get("DeptId"),allstudents.get(i).get("studentname"),allstudents.get(i).get("BranchId"),allstudents.get(i).get("ActivationStatus"),allstudents.get(i).get("VerificationStatus"),allstudents.get(i).get("DeptName"),allstudents.get(i).get("Type"),allstudents.get(i).get("Website"));
                                StartStudentSession(allstudents.get(i).get("VerificationStatus"));
                            }
                        }
                    }
                });
            }
        }
    }

    /* Snackbar from the background task, shown on the UI thread*/
    private void showMessage(final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(coordinatorLayout,message,Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * "0" opens VerificationActivity and "1" opens MainActivity. Both finish this screen so Back
     * does not return to the login. Any other value only shows a snackbar and stays here.
     */
    private void StartStudentSession(String verificationstatus){
         /* Parent Exist and selected single student*/
        if(verificationstatus.equals("0")){
            Intent ver_ii=new Intent(context,VerificationActivity.class);
            startActivity(ver_ii);
            finish();
            overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
        }else if(verificationstatus.equals("1")){
            Intent ver_ii=new Intent(context,MainActivity.class);
            startActivity(ver_ii);
            finish();
            overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
        }else{
            /* Should never come*/
            Snackbar.make(coordinatorLayout,"Try again...",Snackbar.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always lands on StartActivity, and this screen is finished.
        Intent ii=new Intent(context,StartActivity.class);
        startActivity(ii);
        finish();
        overridePendingTransition(R.anim.slide_right,R.anim.slide_left);
    }
}
