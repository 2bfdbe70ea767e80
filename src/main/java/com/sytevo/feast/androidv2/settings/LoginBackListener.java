/*
 * Click handler on the login screen that calls goBack on its LoginFragment.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class LoginBackListener implements View.OnClickListener {
	final LoginFragment fragment;
	LoginBackListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
