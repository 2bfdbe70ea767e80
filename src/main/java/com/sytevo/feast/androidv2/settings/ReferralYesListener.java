/*
 * Accepting the referrer prompt opens a RecommendDialog on the holder fragment's activity. It
 * passes a new ReferralResultListener, which decides how the flow ends on cancel, failure or
 * success.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

import com.sytevo.feast.androidv2.RecommendDialog;

class ReferralYesListener implements DialogInterface.OnClickListener {
	final ReferralClickListener parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		RecommendDialog recommendDialog = 
				new RecommendDialog(parent.holder.fragment.getActivity(), new ReferralResultListener(this));
		
		recommendDialog.showDialog();
	}
	
	ReferralYesListener(ReferralClickListener parent) {
		this.parent = parent;
	}
}
