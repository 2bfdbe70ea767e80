/*
 * Keeps the AgreementFragment it was built with and calls its goBack on any click.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

/**
 * Closes the agreement screen by going back one step.
 */
class AgreementCancelListener implements View.OnClickListener {
	final AgreementFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
	
	AgreementCancelListener(AgreementFragment frag) {
		fragment = frag;
	}
}
