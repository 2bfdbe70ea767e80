/*
 * Callback for the user-info update request. The fragment, view and dialog are fixed at
 * construction. view must be the screen's root, because btn_bind is looked up in it to become the
 * referral entry.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;

/**
 * Handles the api_userinfo reply. On a finished response it saves user_info and may show the
 * referral button; the progress dialog is dismissed only on the End call.
 */
class ModifyUserInfoCallback implements RequestCallback {
final ModifyFragment fragment;
final View view;
final ProgressDialog dialog;
ModifyUserInfoCallback(ModifyFragment fragment, View view, ProgressDialog dialog){
	this.fragment = fragment;
	this.view = view;
	this.dialog = dialog;
}
@Override
public void onRequestComplete(Request request, String response, Request.Status status) {
	if(status == Request.Status.Finished) {
		// JsonData throws an unchecked exception when the text is not a JSON object, and nothing
		// here catches it.
		JsonData data = new JsonData(response);
		// Skipped when getActivity() is null, because the profile is saved through it.
		if(data.has("status") && fragment.getActivity() != null) {
			AppUtils.saveProfile(fragment.getActivity(), data.getObject("user_info").toString());
			
			// The referral button appears only when user_info carries a share key.
			if (data.getObject("user_info").has("share")) {
				// btn_bind must exist in view; otherwise findViewById returns null and the setText
				// call below fails.
				Button bindButton = (Button)view.findViewById(R.id.btn_bind);
				bindButton.setText("輸  入  推  薦  人");
				bindButton.setVisibility(View.VISIBLE);
				
				// A view holds one click listener, so each such response replaces the listener an
				// earlier one attached.
				bindButton.setOnClickListener(new ReferralClickListener(this));
			}
		}
	}
	if(status == Request.Status.End) {
		dialog.dismiss();
	}
}
}
