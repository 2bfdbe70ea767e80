/*
 * Click handler on the settings screen that replaces it with a new ForgetFragment, passing false
 * to replaceFragment.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class ForgetClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;
	ForgetClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		settingsFragment.replaceFragment(new ForgetFragment(), false);
	}
}
