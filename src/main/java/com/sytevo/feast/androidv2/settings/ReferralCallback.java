/*
 * Receives the outcome of the referral dialog. Cancel or an unsuccessful result pops all fragments
 * at once. Success first shows an information dialog, whose confirm button pops them through
 * ReferralConfirmListener.
 */
package com.sytevo.feast.androidv2.settings;

import com.sytevo.feast.androidv2.ResultCallback;

import rocks.wildmud.android.libs.RocksUtils;

class ReferralCallback implements ResultCallback {
	final ReferralInputListener parent;
	ReferralCallback(ReferralInputListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCancel() {
		// The chain runs through ReferralInputListener, UserInfoCallback, BindCardSuccessListener,
		// BindCardResponseCallback and BindCardSubmitListener to reach the bind fragment.
		parent.parent.parent.callback.parent.fragment.popAllFragments();
	}

	@Override
	public void onFinished(boolean success) {
		if (success) {
			RocksUtils.showTwoButtonDialog(parent.parent.parent.callback.parent.fragment.getActivity(),
				"推薦者輸入成功", "範例公司確認推薦者確實為範例卡友後，推薦者即可於次月獲得500點紅利，每位卡友最多可推薦20位卡友。",
				"確定", null, new ReferralConfirmListener(this), null);
		} else {
			parent.parent.parent.callback.parent.fragment.popAllFragments();
		}
	}
}
