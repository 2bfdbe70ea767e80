/*
 * Button of the referral question that opens a RecommendDialog on the bind fragment's activity.
 * ReferralCallback decides what happens after the user enters a referrer or cancels.
 */
package com.sytevo.feast.androidv2.settings;

import android.content.DialogInterface;

import com.sytevo.feast.androidv2.RecommendDialog;

class ReferralInputListener implements DialogInterface.OnClickListener {
	final UserInfoCallback parent;
	ReferralInputListener(UserInfoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RecommendDialog recommendDialog = new RecommendDialog(parent.parent.callback.parent.fragment.getActivity(),
			new ReferralCallback(this));
		recommendDialog.showDialog();
	}
}
