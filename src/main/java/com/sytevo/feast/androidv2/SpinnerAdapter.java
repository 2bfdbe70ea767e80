/*
 * Array adapter for a spinner whose drop-down rows come from a shared row layout; the closed
 * spinner view uses ArrayAdapter's default view built from the resource id passed to the
 * constructor.
 */
package com.sytevo.feast.androidv2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

@SuppressLint("InflateParams")
public class SpinnerAdapter extends ArrayAdapter {
    boolean loaded = false;

    Activity activity;

    String[] items;

    int layoutId;

    public SpinnerAdapter(Activity activity, int id, String[] items, int layoutId) {
        super(activity, id, items);

        this.activity = activity;
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * Inflates a new R.layout.spinner_view row on every call and shows items[position] in its
     * tv_item text.
     */
    public View createSpinnerView(int position, View view, ViewGroup parent) {
        LayoutInflater li = this.activity.getLayoutInflater();
        View v = li.inflate(R.layout.spinner_view, null);

        TextView tv = (TextView) v.findViewById(R.id.tv_item);
        tv.setText(this.items[position]);

        return v;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return createSpinnerView(position, view, parent);
    }
}
