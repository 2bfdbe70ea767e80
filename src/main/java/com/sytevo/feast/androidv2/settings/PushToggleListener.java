/*
 * Saves the push setting through AppUtils.setPushEnabled each time the toggle's checked state
 * changes. That includes changes made in code after this listener is attached.
 */
package com.sytevo.feast.androidv2.settings;

import android.widget.CompoundButton;

import com.sytevo.feast.androidv2.AppUtils;

class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment fragment;
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean onOff) {
		AppUtils.setPushEnabled(fragment.getActivity(), onOff);			
	}
	
	PushToggleListener(SettingsFragment f) {
		fragment = f;
	}
}
