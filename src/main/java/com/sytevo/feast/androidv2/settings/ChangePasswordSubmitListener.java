/*
 * Validates the change-password form. When every check passes, it shows a progress dialog and
 * posts the old and new passwords with the profile token to api_change, handing the reply to
 * ChangePasswordResponseCallback. Each check stops at the first failure with a message dialog, so
 * later checks can rely on earlier ones.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import java.util.HashMap;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangeFragment fragment;
	final EditText oldPasswordField;
	final EditText newPasswordField;
	final EditText confirmField;

	ChangePasswordSubmitListener(ChangeFragment fragment, EditText oldPasswordField,
	                             EditText newPasswordField, EditText confirmField) {
		this.fragment = fragment;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
		this.confirmField = confirmField;
	}

	@Override
	public void onClick(View v) {
		String oldPassword = this.oldPasswordField.getText().toString();
		String newPassword = this.newPasswordField.getText().toString();
		String confirm = this.confirmField.getText().toString();

		if (oldPassword.trim().length() == 0) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入舊密碼", "確認");
			return;
		}

		if (newPassword.trim().length() == 0) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入新密碼", "確認");
			return;
		}

		// Length is measured after trimming, so '  abc ' counts as 3 and is rejected while 'abcd'
		// passes; the untrimmed value is what gets sent.
		if (newPassword.trim().length() < 4) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "密碼須超過4碼", "確認");
			return;
		}

		// The comparison is untrimmed and case-sensitive, so 'abcd' and 'abcd ' do not match.
		if (!newPassword.equals(confirm)) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "新密碼與確認密碼不符合", "確認");
			return;
		}

		ProgressDialog dialog = RocksUtils.createProgressDialog(fragment.getActivity(),
			fragment.getString(R.string.singup_processing));
		dialog.show();
		HashMap params = new HashMap();
		// npassword carries the new password and password carries the old one.
		params.put("npassword", newPassword);
		params.put("password", oldPassword);
		JsonData profile = AppUtils.getProfile(fragment.getActivity());
		params.put("token", profile.getString("token"));
		ApiClient.post("api_change", params,
			new ChangePasswordResponseCallback(this, dialog));
	}
}
