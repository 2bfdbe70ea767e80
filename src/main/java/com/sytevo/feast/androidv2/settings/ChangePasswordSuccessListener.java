/*
 * Button handler for the password-changed dialog. It reaches the form fragment through the
 * response callback and its submit listener, then calls goBack.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class ChangePasswordSuccessListener implements DialogInterface.OnClickListener {
	final ChangePasswordResponseCallback parent;
	ChangePasswordSuccessListener(ChangePasswordResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.fragment.goBack();
	}
}
