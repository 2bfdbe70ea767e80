/*
 * Reaches the agreement fragment through the AgreementLoadCallback it was built with, whichever
 * dialog button is pressed.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

/**
 * Dialog button handler that returns from the agreement screen via goBack.
 */
class AgreementErrorListener implements DialogInterface.OnClickListener {
	final AgreementLoadCallback callback;
	AgreementErrorListener(AgreementLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.fragment.goBack();
	}
}
