/*
 * Hosts the settings screens. requestWindowFeature must be called before any content is set, so
 * the title bar is removed before super.onCreate runs, and then a SettingsFragment is shown.
 */
package com.sytevo.feast.androidv2.settings;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class SettingsActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		showFragment(new SettingsFragment());
	}

}
