/*
 * Event list screen. It wires the list view's adapter and row listener to this fragment, shows a
 * progress dialog and posts api_event. HotEventListCallback handles the reply.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.HashMap;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

/**
 * Lists the events from "api_event". The list is requested each time the view is created, with
 * the token when a profile exists, so a scratch event carries this user's draw.
 */
public class HotEventFragment extends RootFragment {

    /**
     * Indexed directly by the tapped row in HotEventItemClickListener, so it must match the rows
     * the adapter shows.
     */
    JsonData[] events = null;
    View contentView = null;
    WListView listView = null;
    /**
     * Kept from view creation; getActivity() returns null once the fragment is detached, but this
     * field does not.
     */
    Activity activity = null;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_event, null);
        AppUtils.trackPageView(this.getActivity(), "HotEventListVC");

        this.activity = getActivity();
        this.contentView = rootView;
        this.title = "哈燒活動";
        this.listView = (WListView) rootView.findViewById(R.id.listView);
        this.listView.selectionListener = new HotEventItemClickListener(this);
        this.listView.setDataSource(new HotEventListAdapter(this));

        // HotEventListCallback dismisses this dialog on the End status.
        ProgressDialog dialog = RocksUtils.createProgressDialog(this.activity, getString(R.string.singup_processing));
        dialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        // A guest request sends an empty map.
        if (AppUtils.getProfile(this.activity) != null) {
            params.put("token", AppUtils.getProfile(this.activity).getString("token"));
        }
        ApiClient.post("api_event", params, new HotEventListCallback(this, dialog));
        return rootView;
    }
}
