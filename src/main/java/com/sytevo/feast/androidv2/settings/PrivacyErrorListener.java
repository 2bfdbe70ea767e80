package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class PrivacyErrorListener implements DialogInterface.OnClickListener {
	final PrivacyResponseHandler parent;
	
	@Override
	public void onClick(DialogInterface d, int i) {
		// After a load failure, the empty privacy screen is closed.
		parent.fragment.goBack();
	}
	
	PrivacyErrorListener(PrivacyResponseHandler me) {
		parent = me;
	}
}
