/*
 * Reuses the start layout to tell the user that the stored mobile number is unverified. If no
 * number is stored, the text shows a blank number. The button calls logoutUser, which erases the
 * whole session and opens StartActivity, and then this screen finishes.
 */
package com.jalnorix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Says that the stored student's mobile number is not verified yet; its button logs out so that
 * another number can be tried.
 */
public class VerificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle("Verification");
        // Final so the click listener can use it. The same instance reads the number and performs
        // the logout.
        final SessionManager sessionmanager = new SessionManager(this);
        ((TextView) findViewById(R.id.txtmessage)).setText("Mobile no "
                + sessionmanager.getUserDetails().get("mobileno")
                + " is not verified yet. Please contact the school.");
        Button btnstart = findViewById(R.id.btnstart);
        btnstart.setText("Try another number");
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out leaves empid unset, so StartActivity shows the login button again.
                sessionmanager.logoutUser();
                finish();
            }
        });
    }
}
