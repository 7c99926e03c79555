package com.jalnorix.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dashboard's menu grid adapter: the same rows as LazyAdapter.
 */
public class LazyAdapter1 extends LazyAdapter {

    public LazyAdapter1(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d);
    }
}
