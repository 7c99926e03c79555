/*
 * Builds four label/value rows from the session. Unset fields show blank, except Student Id, which
 * shows 0 because of getUserDetails' default.
 */
package com.jalnorix;

import android.os.Bundle;

/**
 * The logged-in student's stored details.
 */
public class ProfileActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_list, "My Profile");
        rows.add(row("Name", userDetails.get("studname")));
        rows.add(row("Class", userDetails.get("deptname")));
        rows.add(row("Mobile No", userDetails.get("mobileno")));
        rows.add(row("Student Id", userDetails.get("empid")));
        showList();
    }
}
