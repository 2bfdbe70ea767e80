/*
 * Handles the server reply to the card-binding request built by BindCardSubmitListener. A Finished
 * reply is parsed as JSON. A false status shows the server's error text. Otherwise a success
 * dialog leads to BindCardSuccessListener, which reuses this object's dialog and params for the
 * follow-up user-info request. A Fail status shows a network error dialog.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import java.util.HashMap;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class BindCardResponseCallback implements RequestCallback {
	final BindCardSubmitListener parent;
	final ProgressDialog dialog;
	/**
	 * Parameters of the bind call, kept so the user-info request can send the same token and
	 * fields.
	 */
	final HashMap params;

	BindCardResponseCallback(BindCardSubmitListener parent, ProgressDialog dialog, HashMap params) {
		this.parent = parent;
		this.dialog = dialog;
		this.params = params;
	}

	@Override
	public void onRequestComplete(Request r, String response, Request.Status status) {
		if (status == Request.Status.Finished) {
			try {
				dialog.dismiss();
				JsonData result = new JsonData(response);
				if (!result.getBoolean("status")) {
					RocksUtils.showSimpleDialog(parent.fragment.getActivity(), result.getString("error"), "好");
					return;
				}

				RocksUtils.showMessageDialog(parent.fragment.getActivity(), "信用卡綁定成功",
					new BindCardSuccessListener(this), "好");
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		if (status == Request.Status.Fail) {
			dialog.dismiss();
			RocksUtils.showTwoButtonDialog(parent.fragment.getActivity(), null,
				parent.fragment.getString(R.string.error_network),
				parent.fragment.getString(R.string.error_ok),
				null, null, null).show();
		}
		if (status == Request.Status.End) {

		}
	}
}
