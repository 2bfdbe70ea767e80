/*
 * Register button on the settings screen. It opens a new AgreementFragment through
 * replaceFragment, passing false.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class SettingsAgreementListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.replaceFragment(new AgreementFragment(), false);
	}
	
	SettingsAgreementListener(SettingsFragment f) {
		fragment = f;
	}
}
