/*
 * Declining the referrer prompt calls popAllFragments on the holder's fragment, which ends the
 * referral flow without opening the entry dialog.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class ReferralNoListener implements DialogInterface.OnClickListener {
	final ReferralClickListener parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.holder.fragment.popAllFragments();
	}
	
	ReferralNoListener(ReferralClickListener parent) {
		this.parent = parent;
	}
}
