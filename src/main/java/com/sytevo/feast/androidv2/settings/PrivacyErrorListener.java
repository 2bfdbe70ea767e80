/*
 * Button handler on the dialog shown when the privacy page fails to load. It calls goBack on the
 * PrivacyFragment held by the response handler, so the user leaves the empty page.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class PrivacyErrorListener implements DialogInterface.OnClickListener {
	final PrivacyResponseHandler parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.fragment.goBack();
	}
	
	PrivacyErrorListener(PrivacyResponseHandler parent) {
		this.parent = parent;
	}
}
