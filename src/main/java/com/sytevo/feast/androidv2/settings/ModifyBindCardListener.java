/*
 * Click handler on the modify screen that opens a new BindCardFragment through the fragment's
 * replaceFragment, passing false.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class ModifyBindCardListener implements View.OnClickListener {
	final ModifyFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.replaceFragment(new BindCardFragment(), false);
	}
	
	ModifyBindCardListener(ModifyFragment frag) {
		fragment = frag;
	}
}
