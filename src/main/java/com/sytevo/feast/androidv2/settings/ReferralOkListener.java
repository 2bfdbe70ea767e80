/*
 * Button handler on the referral-success dialog. It follows the chain from result listener to yes
 * listener to click listener, reaches the holder's fragment, and pops all fragments.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class ReferralOkListener implements DialogInterface.OnClickListener {
	final ReferralResultListener parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.parent.holder.fragment.popAllFragments();
	}
	
	ReferralOkListener(ReferralResultListener parent) {
		this.parent = parent;
	}
}
