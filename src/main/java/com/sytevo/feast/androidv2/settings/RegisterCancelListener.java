/*
 * Cancel button on the registration form. It calls goBack on the RegisterFragment without sending
 * anything.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class RegisterCancelListener implements View.OnClickListener {
	final RegisterFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
	
	RegisterCancelListener(RegisterFragment source) {
		fragment = source;
	}
}
