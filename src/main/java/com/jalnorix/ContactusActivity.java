package com.jalnorix;

import android.os.Bundle;

/**
 * The school's address, numbers, e-mail and location, as the sync stored them.
 */
public class ContactusActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreen(R.layout.activity_list, "Contact Us");
        String details = userDetails.get("contactus");
        if (!details.equals("")) {
            // stored as "address,,Mobile No : ..,,Phone No : ..,,Email : .."
            String[] lines = details.split(",,");
            rows.add(row("Address", lines[0]));
            for (int i = 1; i < lines.length; i++) {
                String[] parts = lines[i].split(" : ", 2);
                rows.add(row(parts[0], parts.length > 1 ? parts[1] : ""));
            }
            rows.add(row("Location", userDetails.get("latitude") + ", " + userDetails.get("longitude")));
        }
        showList();
    }
}
