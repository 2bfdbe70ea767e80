/*
 * Button handler for the e-mail-sent dialog. It calls goBack on the forget fragment reached
 * through the callback chain.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class ForgetSuccessListener implements DialogInterface.OnClickListener {
	final ForgetResponseCallback parent;
	ForgetSuccessListener(ForgetResponseCallback parent) {
		this.parent = parent;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.fragment.goBack();
	}
}
