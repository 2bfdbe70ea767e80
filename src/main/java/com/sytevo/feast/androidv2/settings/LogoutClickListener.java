/*
 * Runs when the logout button is tapped and shows a two-button confirmation dialog. Only the first
 * button gets a listener, a LogoutConfirmListener that reads this object's fragment and view, so
 * the second button just closes the dialog.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

import rocks.wildmud.android.libs.RocksUtils;

class LogoutClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	final View view;
	
	@Override
	public void onClick(View v) {
		RocksUtils.showTwoButtonDialog(fragment.getActivity(),
				"",
				"確定登出？",
				"是",
				"否",
				new LogoutConfirmListener(this),
				null);
	}
	
	LogoutClickListener(SettingsFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
}
