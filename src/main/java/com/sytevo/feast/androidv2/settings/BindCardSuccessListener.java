/*
 * Button handler for the bind-success dialog. It reopens the callback's progress dialog and posts
 * the same parameters to api_userinfo, and UserInfoCallback handles the reply.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

import com.sytevo.feast.androidv2.ApiClient;

class BindCardSuccessListener implements DialogInterface.OnClickListener {
	final BindCardResponseCallback callback;
	BindCardSuccessListener(BindCardResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.dialog.show();
		ApiClient.post("api_userinfo", callback.params, new UserInfoCallback(this));
	}
}
