/*
 * Click handler on the modify screen that leaves it by calling the fragment's goBack.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

class ModifyBackListener implements View.OnClickListener {
	final ModifyFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
	
	ModifyBackListener(ModifyFragment frag) {
		fragment = frag;
	}
}
