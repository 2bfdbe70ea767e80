/*
 * Sign-in button on the settings screen. It opens a new LoginFragment through the settings
 * fragment's replaceFragment.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class SettingsLoginListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.replaceFragment(new LoginFragment(), false);
	}

	SettingsLoginListener(SettingsFragment f) {
		fragment = f;
	}
}
