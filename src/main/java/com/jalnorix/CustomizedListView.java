/*
 * Shows a dashboard grid of modules fetched from a web service. onCreate wires the grid's click
 * handler and starts GetMenuDetailsFromServer. That task shows a blocking progress dialog and
 * downloads a JSON array off the UI thread. It wraps the array under a "data" key and turns each
 * entry into a string map in menuList. At the same time it fills four parallel lists with that
 * entry's ID, screen type, title and web file. onPostExecute then hands menuList to LazyAdapter
 * for the grid, and clicks look up the four lists by grid position, so they must stay in the same
 * order as menuList.
 */
package com.jalnorix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.jalnorix.adapter.LazyAdapter;
import com.jalnorix.helper.ServiceHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomizedListView extends Activity {

    // Declare Variables
    LazyAdapter adapter;
    GridView grid;
    // menu items
    public static final String KEY_ID = "ID";
    /**
     * Each KEY_ constant is both the JSON field name read from the service response and the map
     * key under which that value is stored in menuList.
     */
    public static final String KEY_TITLE = "ModuleName";
    public static final String KEY_ANDROIDFILE = "AndroidFile";
    public static final String KEY_WEBFILE ="WebFile";
    public static final String KEY_SCREENTYPE = "ScreenType";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_MOBILETYPE = "MobileType";
    /**
     * IconPath values have their spaces replaced by %20 before they are stored under this key.
     */
    public static final String KEY_THUMB_URL = "IconPath";


    // GET MENU Details URL
    static final String URL = "http://panel.service.example/serviceP.asmx/GetPagesForApp?type=pages&clientid=37&pagetype=inner&mobiletype=android";

    /**
     * Holds one map per menu entry, in response order. It is rebuilt from scratch on each fetch
     * and passed to LazyAdapter.
     */
    ArrayList<HashMap<String, String>> menuList = new ArrayList<HashMap<String, String>>();


    // menu Id
    ArrayList<String> lstmenuid = new ArrayList<String>();
    // title ;
    ArrayList<String> lsttitle = new ArrayList<String>();

    // screen type
    ArrayList<String> lstscreentype = new ArrayList<String>();

    // web file path
    ArrayList<String> lstwebfile = new ArrayList<String>();

    /**
     * Kept so the anonymous click listener can pass the activity to Toast.makeText, since inside
     * the listener this refers to the listener.
     */
    private Context context = this;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On API levels above 9, replaces the StrictMode thread policy of the calling thread,
        // which here is the main thread, with one that permits every operation.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        setTitle("DashBoard");
        grid = findViewById(R.id.gridView1);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All four lookups use the same position because each list was filled in step with
                // menuList, and the adapter shows menuList in that order.
                String menuId = lstmenuid.get(position);
                String ScreenType = lstscreentype.get(position);
                String Title = lsttitle.get(position); // get clicked module name
                String webFile = lstwebfile.get(position);

                // Each known module title shows a toast with its name and then a second toast for
                // its screen type. The screen type must be exactly "Webview" or "native",
                // case-sensitive, and anything else is reported as not specified. A title that
                // matches none of the six names shows nothing.
                if(Title.equals("Student Profile"))
                {

                    Toast.makeText(context,"Student Profile",Toast.LENGTH_SHORT).show();
                    if(ScreenType.equals("Webview"))
                    {

                        Toast.makeText(context,"Screen type Webview",Toast.LENGTH_SHORT).show();
                    }
                    else if(ScreenType.equals("native"))
                    {

                        Toast.makeText(context,"Screen type Native",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context,"Screen type not specified",Toast.LENGTH_SHORT).show();
                    }

                }
                else if (Title.equals("Attendance"))
                {

                    Toast.makeText(context, "Attendance", Toast.LENGTH_SHORT).show();

                    if(ScreenType.equals("Webview"))
                    {

                        Toast.makeText(context,"Screen type Webview",Toast.LENGTH_SHORT).show();
                    }
                    else if(ScreenType.equals("native"))
                    {

                        Toast.makeText(context,"Screen type Native",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context,"Screen type not specified",Toast.LENGTH_SHORT).show();
                    }

                }

                else if(Title.equals("Result"))
                {

                    Toast.makeText(context,"Result",Toast.LENGTH_SHORT).show();

                    if(ScreenType.equals("Webview"))
                    {

                        Toast.makeText(context,"Screen type Webview",Toast.LENGTH_SHORT).show();
                    }
                    else if(ScreenType.equals("native"))
                    {

                        Toast.makeText(context,"Screen type Native",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context,"Screen type not specified",Toast.LENGTH_SHORT).show();
                    }

                }
                else if(Title.equals("Time Table"))
                {
                    Toast.makeText(context,"Time Table",Toast.LENGTH_SHORT).show();

                    if(ScreenType.equals("Webview"))
                    {

                        Toast.makeText(context,"Screen type Webview",Toast.LENGTH_SHORT).show();
                    }
                    else if(ScreenType.equals("native"))
                    {

                        Toast.makeText(context,"Screen type Native",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context,"Screen type not specified",Toast.LENGTH_SHORT).show();
                    }

                }
                else if(Title.equals("Downloads"))
                {
                    Toast.makeText(context,"Downloads",Toast.LENGTH_SHORT).show();

                    if(ScreenType.equals("Webview"))
                    {

                        Toast.makeText(context,"Screen type Webview",Toast.LENGTH_SHORT).show();
                    }
                    else if(ScreenType.equals("native"))
                    {

                        Toast.makeText(context,"Screen type Native",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context,"Screen type not specified",Toast.LENGTH_SHORT).show();
                    }

                }
                else if(Title.equals("Notification Hub"))
                {
                    Toast.makeText(context,"Notification Hub",Toast.LENGTH_SHORT).show();

                    if(ScreenType.equals("Webview"))
                    {

                        Toast.makeText(context,"Screen type Webview",Toast.LENGTH_SHORT).show();
                    }
                    else if(ScreenType.equals("native"))
                    {

                        Toast.makeText(context,"Screen type Native",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context,"Screen type not specified",Toast.LENGTH_SHORT).show();
                    }

                }



            }
        });

        // Execute Asynctask
        new GetMenuDetailsFromServer().execute();

    }


    // wraps a raw JSON array in an object under the "data" key
    public static String convertToJsonFormat(String json_data) {
        // Example: a response of [{"ID":"1"}] becomes {"data":[{"ID":"1"}]}, which JSONObject can
        // parse and getJSONArray("data") can read back. Input that is not a JSON value still
        // yields a string, but that string then fails to parse.
        return "{\"data\":" + json_data + "}";
    }

    /**
     * Escapes a fixed set of characters as percent codes. % is replaced first so the % signs added
     * by later replacements are not escaped again; for example "a b.c" becomes "a%20b%2Ec" and
     * "50%" becomes "50%25". Characters outside the list, such as / or =, pass through unchanged.
     */
    public final static String convertToEncodedString(String tmpurl){
        return tmpurl.replace("%", "%25").replace(" ", "%20").
                replace("!", "%21").replace("\"", "%22").replace("#", "%23").replace("$", "%24").
                replace("&", "%26").replace("'", "%27").replace("(", "%28").
                replace(")", "%29").replace("-", "%2D").replace(".", "%2E").replace(":", "%3A").
                replace(";", "%3B").replace("?", "%3F");

    }
    // Get menu data from server

    private class GetMenuDetailsFromServer extends AsyncTask<Void, Void, Void> {

        // Progress Dialog

        private ProgressDialog pDialog;

        /**
         * Runs on the UI thread before the background work. The non-cancelable dialog blocks input
         * until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // prepare the progress dialog
            pDialog = new ProgressDialog(CustomizedListView.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Runs on a worker thread and clears and refills menuList and the four parallel lists in
         * place. The grid only receives the new data when onPostExecute creates the adapter.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String data = sh.makeServiceCall(URL, 1);



            Log.d("data : ", data);

            // Clearing every list first keeps them index-aligned with each other and drops entries
            // left from a previous fetch.
            menuList.clear();
            lstmenuid.clear();
            lstscreentype.clear();
            lsttitle.clear();
            lstwebfile.clear();

            try {

                // json data obj;
                data = convertToJsonFormat(data);
                // If parsing or any getString call throws JSONException, the stack trace is
                // printed and the loop stops. The grid then shows the entries added before the
                // failure.
                JSONObject jsonObj = new JSONObject(data);


                // Getting JSON Array node
                JSONArray contacts = jsonObj.getJSONArray("data");

                // loop through all menu entries
                for (int i = 0; i < contacts.length(); i++) {


                    HashMap<String, String> map = new HashMap<String, String>();
                    // Each entry needs ID, ScreenType, ModuleName, WebFile, AndroidFile, Type,
                    // MobileType and IconPath, because getString throws JSONException for a
                    // missing field.
                    JSONObject c = contacts.getJSONObject(i);

                    //  add menu id  ;
                    lstmenuid.add(c.getString(KEY_ID));
                    lstscreentype.add(c.getString(KEY_SCREENTYPE));
                    lsttitle.add(c.getString(KEY_TITLE));
                    lstwebfile.add(c.getString(KEY_WEBFILE));


                    // temp hash map
                    map.put(KEY_ID, c.getString(KEY_ID));
                    map.put(KEY_TITLE, c.getString(KEY_TITLE));
                    map.put(KEY_ANDROIDFILE, c.getString(KEY_ANDROIDFILE));
                    map.put(KEY_WEBFILE, c.getString(KEY_WEBFILE));
                    map.put(KEY_SCREENTYPE, c.getString(KEY_SCREENTYPE));
                    map.put(KEY_TYPE, c.getString(KEY_TYPE));
                    map.put(KEY_MOBILETYPE, c.getString(KEY_MOBILETYPE));


                    // encode spaces in the icon path
                    if(c.getString(KEY_THUMB_URL).contains(" "))
                    {

                        // For example "img/my icon.png" becomes "img/my%20icon.png". Only spaces
                        // are escaped here, unlike convertToEncodedString.
                        String tmpThumbUrl = c.getString(KEY_THUMB_URL).replace(" ","%20");
                        map.put(KEY_THUMB_URL, tmpThumbUrl);
                    } else {
                        map.put(KEY_THUMB_URL, c.getString(KEY_THUMB_URL));

                    }


                    // adding HashList to ArrayList
                    menuList.add(map);

                }



            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Results travel through the shared fields rather than the return value, so null is
            // returned.
            return null;
        }


        /**
         * Runs on the UI thread after doInBackground.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            pDialog.cancel();
            pDialog.dismiss();


            // A new LazyAdapter is created over menuList on every fetch, so the grid shows
            // whatever the list holds, including nothing if the response could not be parsed.
            adapter = new LazyAdapter(CustomizedListView.this, menuList);
            grid.setAdapter(adapter);
        }

    }


    }
