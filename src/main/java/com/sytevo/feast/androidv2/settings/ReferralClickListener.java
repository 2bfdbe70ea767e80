/*
 * Asks whether the user wants to enter a referrer. The labels are passed no first and yes second,
 * and the two listeners follow the same order: ReferralNoListener, then ReferralYesListener.
 */
package com.sytevo.feast.androidv2.settings;

import android.view.View;

import rocks.wildmud.android.libs.RocksUtils;

class ReferralClickListener implements View.OnClickListener {
	final ModifyUserInfoCallback holder;
	
	@Override
	public void onClick(View v) {
		RocksUtils.showTwoButtonDialog(holder.fragment.getActivity(),
				null,
				"是否輸入推薦人?",
				"否",
				"是",
				new ReferralNoListener(this),
				new ReferralYesListener(this));
	}
	
	ReferralClickListener(ModifyUserInfoCallback callback) {
		holder = callback;
	}
}
