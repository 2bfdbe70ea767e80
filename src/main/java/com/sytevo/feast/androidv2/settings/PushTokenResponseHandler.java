/*
 * Callback for the push-token post made after registration. It does nothing for any status and
 * ignores the response body, so a failed token upload goes unnoticed.
 */
package com.sytevo.feast.androidv2.settings;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;

class PushTokenResponseHandler implements RequestCallback {
	final RegisterResponseHandler parent;
	
	@Override
	public void onRequestComplete(Request req, String content, Status status) {
		if (status == Status.Finished) {
			// No action
		}
	}
	
	PushTokenResponseHandler(RegisterResponseHandler parent) {
		this.parent = parent;
	}
}
