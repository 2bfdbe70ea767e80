package com.sytevo.feast.androidv2.settings;

import android.view.View;

class RegisterPrivacyListener implements View.OnClickListener {
	final RegisterFragment fragment;
	
	@Override
	public void onClick(View v) {
		PrivacyFragment privacyFragment = new PrivacyFragment();
		// Set before replaceFragment so the new screen hides its tab bar when it is built.
		privacyFragment.tabBarVisible = false;
		fragment.replaceFragment(privacyFragment, false);
	}
	
	RegisterPrivacyListener(RegisterFragment source) {
		fragment = source;
	}
}
