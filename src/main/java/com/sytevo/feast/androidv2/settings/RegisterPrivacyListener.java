package com.sytevo.feast.androidv2.settings;

import android.view.View;

class RegisterPrivacyListener implements View.OnClickListener {
	final RegisterFragment fragment;
	
	@Override
	public void onClick(View v) {
		PrivacyFragment fragment2 = new PrivacyFragment();
		// Set before replaceFragment so the new screen hides its tab bar when it is built.
		fragment2.tabBarVisible = false;
		fragment.replaceFragment(fragment2, false);
	}
	
	RegisterPrivacyListener(RegisterFragment source) {
		fragment = source;
	}
}
