/*
 * Handles the reply to the api_modify post sent by ModifySubmitListener. When the request
 * finishes, it parses the JSON and shows the server's error text if status is false. Otherwise it
 * writes the submitted name into the saved profile and shows a success dialog, whose button leaves
 * the screen through ModifySuccessListener. A network failure shows an error dialog, and the End
 * status closes the progress dialog.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class ModifyResponseHandler implements RequestCallback {
	final ModifySubmitListener parent;
	/**
	 * The name as submitted, kept here so the saved profile can be updated without reading it from
	 * the response.
	 */
	final String name;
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

				// Reads the whole stored profile, changes only its name key, and saves the object
				// back as a string, so the token and other keys are kept.
				JsonData profile = AppUtils.getProfile(parent.fragment
						.getActivity());
				profile.put("name", name);

				AppUtils.saveProfile(parent.fragment.getActivity(), profile
						.toString());

				RocksUtils.showMessageDialog(parent.fragment.getActivity(),
						"修改成功", new ModifySuccessListener(this),
						"好");

			} catch (Exception e) {
				// A parse error or a missing key is only printed, so the user sees no dialog for
				// it.
				e.printStackTrace();
			}
		}

		if (status == Status.Fail) {
			RocksUtils.showTwoButtonDialog(parent.fragment
					.getActivity(), null,
					parent.fragment.getString(R.string.error_network),
					parent.fragment.getString(R.string.error_ok), null,
					null, null).show();
		}

		// The progress dialog is closed only when the End status arrives; the Finished and Fail
		// branches leave it open.
		if (status == Status.End) {
			dialog.dismiss();
		}

	}
	
	ModifyResponseHandler(ModifySubmitListener parent, String name, ProgressDialog dialog) {
		this.parent = parent;
		this.name = name;
		this.dialog = dialog;
	}
}
