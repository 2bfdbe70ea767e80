/*
 * Handles the reply to the api_change request sent by ChangePasswordSubmitListener. On Finished it
 * parses the JSON and shows the server's error text when status is false. Otherwise it shows a
 * success dialog whose button returns through ChangePasswordSuccessListener. On Fail it shows a
 * network error dialog.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class ChangePasswordResponseCallback implements RequestCallback {
	final ChangePasswordSubmitListener parent;
	final ProgressDialog dialog;

	ChangePasswordResponseCallback(ChangePasswordSubmitListener parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onRequestComplete(Request r, String response, Request.Status status) {
		if (status == Request.Status.Finished) {
			try {
				JsonData result = new JsonData(response);
				if (!result.getBoolean("status")) {
					RocksUtils.showSimpleDialog(parent.fragment.getActivity(), result.getString("error"), "好");
					return;
				}

				RocksUtils.showMessageDialog(parent.fragment.getActivity(), "密碼變更成功",
					new ChangePasswordSuccessListener(this), "好");
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		if (status == Request.Status.Fail) {
			RocksUtils.showTwoButtonDialog(parent.fragment.getActivity(), null,
				parent.fragment.getString(R.string.error_network),
				parent.fragment.getString(R.string.error_ok),
				null, null, null).show();
		}
		// Dismissal is tied to End rather than to Finished or Fail, so the early return on a false
		// status still leaves the dialog to be closed here.
		if (status == Request.Status.End) {
			dialog.dismiss();
		}
	}
}
