package com.jalnorix.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the Gyan Capsules: TITLE with the PHOTO image.
 */
public class GyanCapsuleAdapter extends LazyAdapter {

    public GyanCapsuleAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d, "TITLE", "PHOTO");
    }
}
