/*
 * Confirm button of the referral-success dialog. It walks the listener chain back to the bind-card
 * fragment and pops all fragments.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

class ReferralConfirmListener implements DialogInterface.OnClickListener {
	final ReferralCallback parent;
	ReferralConfirmListener(ReferralCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.parent.parent.callback.parent.fragment.popAllFragments();
	}
}
