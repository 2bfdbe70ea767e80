/*
 * Runs when the user confirms logout. It clears the saved profile, then switches the settings
 * layout in place from the logged-in boxes to the register and sign-in boxes.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;
import android.view.View;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutClickListener parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.clearProfile(parent.fragment.getActivity());					
		// parent.view is the settings root view, so these five changes match the logged-out layout
		// that SettingsFragment sets up when no profile exists, with no rebuild needed.
		parent.view.findViewById(R.id.box_change).setVisibility(View.GONE);
		parent.view.findViewById(R.id.box_modify).setVisibility(View.GONE);
		parent.view.findViewById(R.id.box_logout).setVisibility(View.GONE);
		parent.view.findViewById(R.id.box_register).setVisibility(View.VISIBLE);
		parent.view.findViewById(R.id.box_signin).setVisibility(View.VISIBLE);		
	}
	
	LogoutConfirmListener(LogoutClickListener parent) {
		this.parent = parent;
	}
}
