/*
 * Handles the reply to api_login sent by LoginSubmitListener. A Finished reply with a true status
 * saves user_info as the profile and shows a success dialog whose button goes back via
 * LoginSuccessListener. When the push service reports AVAILABLE, it also posts the registration ID
 * with the new token to api_push_token. A false status shows the server error, Fail shows a
 * network error, and End closes the progress dialog.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.wish.MagicLenGCM;
import com.sytevo.feast.androidv2.wish.MagicLenGCM.GCMState;

import java.util.HashMap;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class LoginResponseCallback implements RequestCallback {
	final LoginSubmitListener parent;
	final ProgressDialog dialog;

	LoginResponseCallback(LoginSubmitListener parent, ProgressDialog dialog) {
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

				// save user info
				AppUtils.saveProfile(parent.fragment.getActivity(), result.getObject("user_info").toString());
				RocksUtils.showMessageDialog(parent.fragment.getActivity(), "登入成功", new LoginSuccessListener(this), "好");

				// register push token
				MagicLenGCM gcm = new MagicLenGCM(parent.fragment.getActivity());
				// Registration is skipped for any other GCM state, and a failure anywhere in this
				// try block is only printed.
				if (gcm.getState() == GCMState.AVAILABLE) {
					HashMap params = new HashMap();
					params.put("id", gcm.getRegistrationId());
					params.put("device", "android");
					JsonData profile = AppUtils.getProfile(parent.fragment.getActivity());
					params.put("token", profile.getString("token"));
					ApiClient.post("api_push_token", params, new PushTokenCallback(this));
				}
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
