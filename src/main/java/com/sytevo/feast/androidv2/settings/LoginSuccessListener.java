/*
 * Button handler for the login-success dialog. It calls goBack on the LoginFragment through the
 * callback chain.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class LoginSuccessListener implements DialogInterface.OnClickListener {
	final LoginResponseCallback parent;
	LoginSuccessListener(LoginResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.fragment.goBack();
	}
}
