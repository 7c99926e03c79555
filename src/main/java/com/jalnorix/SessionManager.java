/*
 * Keeps all state in one private SharedPreferences file. Each create or store method writes its
 * own subset of keys with apply, so a method overwrites only the keys it names and leaves the
 * rest. getUserDetails reads every key back into a fresh map with defaults. An empid of "0" means
 * nobody is logged in; checkLogin tests for it here and StartActivity tests it too. logoutUser
 * erases every key and reopens the start screen.
 */
package com.jalnorix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the logged-in student and the school's details in SharedPreferences.
 */
public class SessionManager {

    /**
     * Renaming this file would leave already stored sessions behind, unread.
     */
    private static final String PREF_NAME = "StudentAppPref";

    /**
     * A missing value reads as "0", the logged-out marker.
     */
    public static final String KEY_EMPID = "empid";
    public static final String KEY_DEPTID = "deptid";
    public static final String KEY_DEPTNAME = "deptname";
    public static final String KEY_BRANCHID = "branchid";
    public static final String KEY_STUDNAME = "studname";
    public static final String KEY_MOBILENO = "mobileno";
    public static final String KEY_LOGINTYPE = "logintype";
    public static final String KEY_VERIFICATION_STATUS = "verification_status";
    public static final String KEY_ACTIVATION_STATUS = "activation_status";
    public static final String KEY_WEBSITE = "website";
    /**
     * No method in this class writes this key, so it reads as "1" unless another writer stored it.
     */
    public static final String KEY_DESIGNCODE = "DesignCode";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_CONTACTUS = "contactus";
    public static final String KEY_CURRENTDATE = "currentdate";

    private final SharedPreferences pref;
    /**
     * Used only to start StartActivity.
     */
    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createUserMobile(String mobile) {
        // apply writes to disk asynchronously, but later reads through this SharedPreferences see
        // the value at once.
        pref.edit().putString(KEY_MOBILENO, mobile).apply();
    }

    public void createBranch(String branchid) {
        pref.edit().putString(KEY_BRANCHID, branchid).apply();
    }

    public void createStudentNameSession(String studname) {
        pref.edit().putString(KEY_STUDNAME, studname).apply();
    }

    public void createStudentSession(String deptid, String deptname, String verificationstatus) {
        pref.edit().putString(KEY_DEPTID, deptid).putString(KEY_DEPTNAME, deptname)
                .putString(KEY_VERIFICATION_STATUS, verificationstatus).apply();
    }

    /**
     * Mobile number, coordinates, contact details and current date are not touched here, so values
     * stored earlier by the other methods are kept.
     */
    public void storeStudentSession(String empid, String deptid, String studname, String branchid,
                                    String activationstatus, String verificationstatus, String deptname,
                                    String logintype, String website) {
        pref.edit().putString(KEY_EMPID, empid).putString(KEY_DEPTID, deptid)
                .putString(KEY_STUDNAME, studname).putString(KEY_BRANCHID, branchid)
                .putString(KEY_ACTIVATION_STATUS, activationstatus)
                .putString(KEY_VERIFICATION_STATUS, verificationstatus)
                .putString(KEY_DEPTNAME, deptname).putString(KEY_LOGINTYPE, logintype)
                .putString(KEY_WEBSITE, website).apply();
    }

    public void createContactUsDetails(String latitude, String longitude, String details) {
        pref.edit().putString(KEY_LATITUDE, latitude).putString(KEY_LONGITUDE, longitude)
                .putString(KEY_CONTACTUS, details).apply();
    }

    public void CreateCurrentDate(String date) {
        pref.edit().putString(KEY_CURRENTDATE, date).apply();
    }

    /**
     * Returns a new map each call. It is a snapshot, so later writes do not change a map already
     * returned.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_EMPID, pref.getString(KEY_EMPID, "0"));
        user.put(KEY_DEPTID, pref.getString(KEY_DEPTID, ""));
        user.put(KEY_DEPTNAME, pref.getString(KEY_DEPTNAME, ""));
        user.put(KEY_BRANCHID, pref.getString(KEY_BRANCHID, ""));
        user.put(KEY_STUDNAME, pref.getString(KEY_STUDNAME, ""));
        user.put(KEY_MOBILENO, pref.getString(KEY_MOBILENO, ""));
        user.put(KEY_LOGINTYPE, pref.getString(KEY_LOGINTYPE, ""));
        user.put(KEY_VERIFICATION_STATUS, pref.getString(KEY_VERIFICATION_STATUS, ""));
        user.put(KEY_ACTIVATION_STATUS, pref.getString(KEY_ACTIVATION_STATUS, ""));
        user.put(KEY_WEBSITE, pref.getString(KEY_WEBSITE, ""));
        // DesignCode defaults to "1", where every other field except empid defaults to "".
        user.put(KEY_DESIGNCODE, pref.getString(KEY_DESIGNCODE, "1"));
        user.put(KEY_LATITUDE, pref.getString(KEY_LATITUDE, ""));
        user.put(KEY_LONGITUDE, pref.getString(KEY_LONGITUDE, ""));
        user.put(KEY_CONTACTUS, pref.getString(KEY_CONTACTUS, ""));
        user.put(KEY_CURRENTDATE, pref.getString(KEY_CURRENTDATE, ""));
        return user;
    }

    /**
     * Opens the start screen when nobody is logged in.
     */
    public void checkLogin() {
        // Only a missing empid or a stored "0" counts as logged out, and in that case the start
        // screen opens.
        if (pref.getString(KEY_EMPID, "0").equals("0")) {
            openStart();
        }
    }

    public void logoutUser() {
        // clear() also removes contact, location and date details, so afterwards every field reads
        // as its default.
        pref.edit().clear().apply();
        openStart();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing StartActivity in the task.
     */
    private void openStart() {
        Intent i = new Intent(context, StartActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
