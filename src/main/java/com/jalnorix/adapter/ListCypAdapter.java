package com.jalnorix.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the class toppers: TopperName, its rank and the Path image.
 */
public class ListCypAdapter extends LazyAdapter {

    public ListCypAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d, "TopperName", "Path");
    }

    @Override
    protected String subtitle(HashMap<String, String> item) {
        return "Rank " + item.get("rank");
    }
}
