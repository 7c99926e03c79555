/*
 * Binds a list of string maps to row views for a ListView or a GridView. Each row reads its title
 * and image URL under two keys fixed at construction (ModuleName and IconPath unless a subclass
 * passes others), and a subclass may add a subtitle. getView inflates the grid or row layout
 * according to the parent's type and hides the subtitle when there is none. It shows a placeholder
 * icon until ImageLoader puts the downloaded image in its place.
 */
package com.jalnorix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.R;
import com.jalnorix.helper.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows each menu map's ModuleName with its IconPath image: beside it in a list, under it in a grid.
 */
public class LazyAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<HashMap<String, String>> data;
    private final String titleKey;
    private final String imageKey;

    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        this(a, d, "ModuleName", "IconPath");
    }

    protected LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d, String titleKey, String imageKey) {
        activity = a;
        data = d;
        this.titleKey = titleKey;
        this.imageKey = imageKey;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A second line under the title; none by default. */
    protected String subtitle(HashMap<String, String> item) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            // Only a fresh inflation chooses the layout; a recycled convertView keeps the one it
            // was made with.
            int layout = parent instanceof GridView ? R.layout.grid_image : R.layout.row_image;
            vi = LayoutInflater.from(activity).inflate(layout, parent, false);
        }
        HashMap<String, String> item = data.get(position);
        ((TextView) vi.findViewById(R.id.title)).setText(item.get(titleKey));
        TextView subtitle = vi.findViewById(R.id.subtitle);
        String text = subtitle(item);
        // Visibility is set on every bind, because a recycled view may still show the previous
        // item's subtitle.
        subtitle.setVisibility(text == null ? View.GONE : View.VISIBLE);
        subtitle.setText(text);
        ImageView image = vi.findViewById(R.id.image);
        // The placeholder goes in first, so a reused view does not show the old item's bitmap
        // while the new URL loads.
        image.setImageResource(R.drawable.ic_launcher);
        ImageLoader.load(item.get(imageKey), image);
        return vi;
    }
}
