/*
 * Handles the reply to the api_forget request from ForgetSubmitListener. A Finished reply with a
 * true status shows a confirmation dialog that returns through ForgetSuccessListener. A false
 * status shows the server's error text, and Fail shows a network error. The progress dialog is
 * dismissed only when End arrives.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class ForgetResponseCallback implements RequestCallback {
	final ForgetSubmitListener parent;
	final ProgressDialog dialog;

	ForgetResponseCallback(ForgetSubmitListener parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onRequestComplete(Request r, String response, Request.Status status) {
		if (status == Request.Status.Finished) {
			try {
				// Any parse or lookup exception is caught below and only printed, so no dialog
				// appears in that case.
				JsonData result = new JsonData(response);
				if (!result.getBoolean("status")) {
					RocksUtils.showSimpleDialog(parent.fragment.getActivity(), result.getString("error"), "好");
					return;
				}

				RocksUtils.showMessageDialog(parent.fragment.getActivity(), "密碼已發送至您的信箱",
					new ForgetSuccessListener(this), "好");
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
		if (status == Request.Status.End) {
			dialog.dismiss();
		}
	}
}
