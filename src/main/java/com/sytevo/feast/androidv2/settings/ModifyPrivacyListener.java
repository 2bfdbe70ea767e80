/*
 * Click handler on the modify screen that opens a new PrivacyFragment through the fragment's
 * replaceFragment, passing false.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class ModifyPrivacyListener implements View.OnClickListener {
	final ModifyFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.replaceFragment(new PrivacyFragment(), false);
	}
	
	ModifyPrivacyListener(ModifyFragment frag) {
		fragment = frag;
	}
}
