/*
 * Handles the reply to the api_register post. When the request finishes, it parses the JSON and
 * shows the server's error if status is false. Otherwise it saves the returned user_info object as
 * the local profile. If GCM is available, it then posts the push registration id with the new
 * token, and it pops all fragments. A network failure shows an error dialog, and the End status
 * closes the progress dialog.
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
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class RegisterResponseHandler implements RequestCallback {
	final RegisterSubmitListener parent;
	final ProgressDialog dialog;
	
	@Override
	public void onRequestComplete(Request req, String content, Status status) {
		if (status == Status.Finished) {
			try {
				JsonData json = new JsonData(content);

				if (!json.getBoolean("status")) {
					RocksUtils.showSimpleDialog(parent.fragment.getActivity(),
							json.getString("error"), "好");

					return;
				}

				// The profile must be saved before the push-token block, because that block reads
				// the token back from the saved profile.
				AppUtils.saveProfile(parent.fragment.getActivity(), (json
						.getObject("user_info")).toString());
				
				// Register the push token for the newly created account
				MagicLenGCM gcm = new MagicLenGCM(parent.fragment.getActivity());
				// When GCM is not available, no push id is sent and registration still finishes by
				// popping the fragments.
				if (gcm.getState() == GCMState.AVAILABLE) {
					String pushToken = gcm.getRegistrationId();
					
					HashMap params = new HashMap();
					params.put("id", pushToken);
					params.put("device", "android");
		            params.put("token", 
		                    AppUtils.getProfile(parent.fragment.getActivity()).getString("token"));

		            // The post is not awaited, and its handler ignores the result, so
		            // popAllFragments runs straight after it is sent.
		            ApiClient.post("api_push_token", params, 
		            		new PushTokenResponseHandler(this));
				}
				
				parent.fragment.popAllFragments();

			} catch (Exception e) {
				// A parse error or a missing user_info or token key ends up here and is only
				// printed. If it happens before popAllFragments, the form stays on screen.
				e.printStackTrace();
			}
		}

		if (status == Status.Fail) {
			RocksUtils.showTwoButtonDialog(parent.fragment
					.getActivity(), null,
					parent.fragment
							.getString(R.string.error_network), parent.fragment
							.getString(R.string.error_ok), null, null,
					null).show();
		}

		// The progress dialog is closed only on End, so it stays open while the Finished and Fail
		// branches run.
		if (status == Status.End) {
			dialog.dismiss();
		}
		
	}
	
	RegisterResponseHandler(RegisterSubmitListener parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
}
