/*
 * Handles the api_service response for ServiceFragment. On Finished it parses the body as a JSON
 * array into the fragment's services, one JsonData per element, and refreshes the list. On Fail it
 * shows a network error alert, and on End it closes the progress dialog the fragment opened. Each
 * status is tested separately.
 */
package com.sytevo.feast.androidv2.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import org.json.JSONArray;
import org.json.JSONException;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class ServiceRequestCallback implements RequestCallback {
	
	final ServiceFragment fragment;
	final ProgressDialog dialog;
	
	ServiceRequestCallback(ServiceFragment fragment, ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onRequestComplete(Request result, String responseString, Status status) {
		if(status == Status.Finished) {
            try {
                try {
                    
                    // Each array element is re-serialised and wrapped as its own JsonData, one per
                    // list row.
                    JSONArray jobjs = new JSONArray(responseString);
                    int len = jobjs.length();
                    fragment.services = new JsonData[len];

                    for(int i=0; i<len; i++){
                        fragment.services[i] = new JsonData(jobjs.get(i).toString());
                    }
                    
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                
			    // Runs even when parsing failed. If the body is not a JSON array, services is
			    // never reassigned, so a first bad response leaves the list empty.
			    fragment.listView.refresh();
                fragment.loading = true;
            } catch (Exception e1) {
                // Any other exception, including one thrown by refresh, is only printed, and the
                // dialog still waits for End.
                e1.printStackTrace();
            }
		}
		if(status == Status.Fail) {
            final AlertDialog alert = RocksUtils.showTwoButtonDialog(fragment.getActivity(), null,
                                                                     fragment.getString(R.string.error_network),
                                                                     fragment.getString(R.string.error_ok),
                                                                     null, null, null);
            // The alert has one OK button and no listeners, so dismissing it does nothing else.
            alert.show();
		}
		if(status == Status.End) {
			// This is the only place the progress dialog closes, so it stays open until End
			// arrives, after both success and failure.
			dialog.dismiss();
		}
	}

}
