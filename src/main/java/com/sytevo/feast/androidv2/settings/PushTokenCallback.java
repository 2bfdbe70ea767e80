/*
 * Receives the api_push_token reply that is started after a successful login. It keeps a link to
 * the LoginResponseCallback but takes no action for any status.
 */
package com.sytevo.feast.androidv2.settings;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;

class PushTokenCallback implements RequestCallback {
	final LoginResponseCallback parent;
	PushTokenCallback(LoginResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onRequestComplete(Request r, String response, Request.Status status) {
		if (status == Request.Status.Finished) {

		}
	}
}
