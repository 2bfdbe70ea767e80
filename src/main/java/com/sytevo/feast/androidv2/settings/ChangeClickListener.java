/*
 * Click handler on the settings screen that replaces it with a new ChangeFragment, passing false
 * to replaceFragment.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class ChangeClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;
	ChangeClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		settingsFragment.replaceFragment(new ChangeFragment(), false);
	}
}
