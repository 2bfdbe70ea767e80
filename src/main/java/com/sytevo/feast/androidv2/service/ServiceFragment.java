/*
 * Builds the service list screen and starts loading its data. onCreateView wires a WListView to
 * ServiceListAdapter for rows and to ServiceItemClickListener for taps, and both read the shared
 * services array. It then opens a progress dialog and sends a GET for api_service.
 * ServiceRequestCallback later fills services from the response, refreshes the list and closes the
 * dialog.
 */
package com.sytevo.feast.androidv2.service;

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

import java.util.ArrayList;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

public class ServiceFragment extends RootFragment {

	public ServiceFragment() {
	}

    WListView listView = null;
    /**
     * Null until the response arrives, and the adapter reports zero rows in the meantime.
     */
    JsonData[] services = null;
    private Activity activity = null;

    public boolean loading2 = false;

    /**
     * ServiceListAdapter checks its size before building each row to decide whether to call
     * trimImages.
     */
    List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate the layout for this fragment
	View rootview = inflater.inflate(R.layout.fragment_servcie, null);

	AppUtils.trackPageView(getActivity(), "ServiceListVC");
	
	title = "產品服務";
	activity = getActivity();
	showBack = true;
	listView = (WListView)rootview.findViewById(R.id.listView);

	listView.selectionListener = new ServiceItemClickListener(this);
    // Set before the request is sent, so the list already has a source when the callback refreshes
    // it.
    listView.setDataSource(new ServiceListAdapter(this));
    
    // This dialog is passed to the callback, which dismisses it on the request's End status.
    ProgressDialog dialog = RocksUtils.createProgressDialog(getActivity(), getString(R.string.singup_processing));
    dialog.show();

    ApiClient.get("api_service", null, new ServiceRequestCallback(this, dialog));
	
	return rootview;
	}
}
