/*
 * Button handler on the modify-success dialog. It follows the response handler to its submit
 * listener's fragment and calls goBack to leave the modify screen.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class ModifySuccessListener implements DialogInterface.OnClickListener {
	final ModifyResponseHandler parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.fragment.goBack();
	}
	
	ModifySuccessListener(ModifyResponseHandler parent) {
		this.parent = parent;
	}
}
