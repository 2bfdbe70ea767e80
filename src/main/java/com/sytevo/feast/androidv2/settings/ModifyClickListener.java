/*
 * Click handler on the settings screen that replaces it with a new ModifyFragment, passing false
 * to replaceFragment.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class ModifyClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;
	ModifyClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		settingsFragment.replaceFragment(new ModifyFragment(), false);
	}
}
