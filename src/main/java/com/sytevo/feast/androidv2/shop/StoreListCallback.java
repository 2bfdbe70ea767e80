/*
 * Handles the store list reply for ShopFragment. The three status checks run one after another
 * rather than as alternatives.
 */
package com.sytevo.feast.androidv2.shop;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import org.json.JSONArray;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class StoreListCallback implements RequestCallback {
final ShopFragment fragment;
final ProgressDialog dialog;
StoreListCallback (ShopFragment fragment, ProgressDialog dialog){
	this.fragment = fragment;
	this.dialog = dialog;
}
@Override
public void onRequestComplete(Request request, String response, Request.Status status) {
	if(status == Request.Status.Finished) {
		try {
			// loading is set before parsing, so after a parse failure it is true while stores is
			// unchanged; ShopFragment then fetches again only if stores is still null.
			fragment.loading = true;
			fragment.stores = new JSONArray(response);
			// An empty array shows a notice and returns without refreshing, so the list stays as
			// it was.
			if(fragment.stores.length() == 0) {
				RocksUtils.showTwoButtonDialog(fragment.activity, null, "查無店家資訊", 
					fragment.getString(R.string.error_ok), null, new NoStoresDialogListener(this), null).show();
				return;
			}
			fragment.listView.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	if(status == Request.Status.Fail) {
		//connection error
		RocksUtils.showTwoButtonDialog(fragment.activity, null, fragment.getString(R.string.error_network),
				fragment.getString(R.string.error_ok), null, null, null).show();
	}
	// The progress dialog is dismissed only on End; Finished and Fail leave it showing until then.
	if(status == Request.Status.End) {
		dialog.dismiss();
	}
}
}
