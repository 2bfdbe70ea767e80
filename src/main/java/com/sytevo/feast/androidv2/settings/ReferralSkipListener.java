/*
 * Button of the referral question that declines entry. It pops all fragments, ending the bind flow
 * without a referrer.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class ReferralSkipListener implements DialogInterface.OnClickListener {
	final UserInfoCallback parent;
	ReferralSkipListener(UserInfoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.callback.parent.fragment.popAllFragments();
	}
}
