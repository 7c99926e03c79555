package com.jalnorix;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The holiday list shown in the dashboard's content_frame; nothing in the app supplies its data
 * yet, so it shows the no-data state.
 */
public class FragmentHoliday extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Holidays");
        TextView txtdatanotfound = new TextView(getActivity());
        txtdatanotfound.setText(R.string.no_data);
        txtdatanotfound.setTextColor(Color.WHITE);
        txtdatanotfound.setBackgroundColor(Color.BLACK);
        txtdatanotfound.setGravity(Gravity.CENTER);
        txtdatanotfound.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return txtdatanotfound;
    }
}
