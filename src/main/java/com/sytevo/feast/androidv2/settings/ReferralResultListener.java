/*
 * Receives the outcome of the referrer entry dialog. Cancel and failure both pop all fragments
 * right away. Success first shows a one-button confirmation, and the fragments are popped only
 * when that button is pressed, through ReferralOkListener.
 */
package com.sytevo.feast.androidv2.settings;

import com.sytevo.feast.androidv2.ResultCallback;

import rocks.wildmud.android.libs.RocksUtils;

class ReferralResultListener implements ResultCallback {
	final ReferralYesListener parent;
	
	@Override
	public void onCancel() {
		parent.parent.holder.fragment.popAllFragments();
	}
	
	@Override
	public void onFinished(boolean success) {
		if (success) {
			RocksUtils.showTwoButtonDialog(parent.parent.holder.fragment.getActivity(),
					"推薦者輸入成功",
					"範例銀行確認推薦者確實為範例卡友後，推薦者即可於次月獲得500點紅利，每位卡友最多可推薦20位卡友。",
					"確定",
					null,
					new ReferralOkListener(this),
					null);
		} else {
			parent.parent.holder.fragment.popAllFragments();
		}
	}

	ReferralResultListener(ReferralYesListener parent) {
		this.parent = parent;
	}
}
