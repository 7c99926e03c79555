/*
 * Picks the first screen at launch. A stored empid other than "0" goes straight to MainActivity
 * without inflating any layout. Otherwise activity_start is shown with welcome text, and its
 * button opens NewLoginActivity.
 */
package com.jalnorix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The launcher: a logged-in student goes straight to the dashboard, anyone else gets the start
 * screen whose button opens the login.
 */
public class StartActivity extends AppCompatActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getUserDetails defaults empid to "0", so get never returns null here.
        if (!new SessionManager(context).getUserDetails().get("empid").equals("0")) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            // Without this return, the layout would be set up on an activity that is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_start);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle("Student / Parent App");
        ((TextView) findViewById(R.id.txtmessage)).setText("Welcome! Log in with the mobile number you gave the school.");
        Button btnstart = findViewById(R.id.btnstart);
        btnstart.setText("Login");
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, NewLoginActivity.class));
                // Finishing removes the start screen, so pressing back from the login does not
                // return here.
                finish();
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
    }
}
