/*
 * Handles the api_userinfo reply requested after a card is bound. With a true status it saves
 * user_info as the profile. If user_info's share flag is true, it then asks whether to enter a
 * referrer; otherwise it pops all fragments. End dismisses the progress dialog that
 * BindCardSuccessListener reopened.
 */
package com.sytevo.feast.androidv2.settings;

import com.sytevo.feast.androidv2.AppUtils;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class UserInfoCallback implements RequestCallback {
	final BindCardSuccessListener parent;
	UserInfoCallback(BindCardSuccessListener parent) {
		this.parent = parent;
	}

	@Override
	public void onRequestComplete(Request r, String response, Request.Status status) {
		if (status == Request.Status.Finished) {
			JsonData result = new JsonData(response);
			if (!result.getBoolean("status")) {
				// A false status leaves the screen as it is, with no message shown.
				return;
			}

			AppUtils.saveProfile(parent.callback.parent.fragment.getActivity(),
				result.getObject("user_info").toString());

			if (result.getObject("user_info").getBoolean("share")) {
				RocksUtils.showTwoButtonDialog(parent.callback.parent.fragment.getActivity(),
					null, "是否輸入推薦人?", "否", "是", new ReferralSkipListener(this),
					new ReferralInputListener(this));
			} else {
				parent.callback.parent.fragment.popAllFragments();
			}
		}
		if (status == Request.Status.End) {
			parent.callback.dialog.dismiss();
		}
	}
}
