/*
 * Click handler that opens a new PrivacyFragment from the login screen, setting tabBarVisible to
 * false before it is shown.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class LoginPrivacyListener implements View.OnClickListener {
	final LoginFragment fragment;
	LoginPrivacyListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PrivacyFragment privacyFragment = new PrivacyFragment();
		privacyFragment.tabBarVisible = false;
		fragment.replaceFragment(privacyFragment, false);
	}
}
