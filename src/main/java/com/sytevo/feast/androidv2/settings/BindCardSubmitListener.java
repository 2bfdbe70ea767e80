/*
 * Validates the card-binding form and posts it to the api_bind endpoint. The three checks run in
 * order and stop at the first failure with a dialog. Only when all of them pass is the progress
 * dialog shown and the request sent. BindCardResponseCallback then receives this listener, the
 * dialog and the parameter map.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import java.util.HashMap;
import java.util.regex.Pattern;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

class BindCardSubmitListener implements View.OnClickListener {
	final BindCardFragment fragment;
	final EditText idField;
	final EditText birthdayField;
	final EditText passwordField;

	BindCardSubmitListener(BindCardFragment fragment, EditText idField, EditText birthdayField,
	                       EditText passwordField) {
		this.fragment = fragment;
		this.idField = idField;
		this.birthdayField = birthdayField;
		this.passwordField = passwordField;
	}

	@Override
	public void onClick(View v) {
		String id = this.idField.getText().toString();
		String birthday = this.birthdayField.getText().toString();
		String password = this.passwordField.getText().toString();

		// The ID must be non-blank and contain only ASCII characters in the range 0x00 to 0x7F, so
		// 'A123' passes while any full-width character fails.
		if (id.trim().length() == 0 || !Pattern.compile("[\\x00-\\x7F]*").matcher(id).matches()) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入正確的身份證號碼", "確認");
			return;
		}

		// matches() requires the whole string to be exactly eight digits: 19900101 passes, while
		// '1990-01-01' or a seven-digit value fails.
		if (birthday.trim().length() == 0 || !Pattern.compile("\\d{8}").matcher(birthday).matches()) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入正確的生日", "確認");
			return;
		}

		if (password.trim().length() == 0) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入密碼", "確認");
			return;
		}

		ProgressDialog dialog = RocksUtils.createProgressDialog(fragment.getActivity(),
			fragment.getString(R.string.singup_processing));
		dialog.show();
		HashMap params = new HashMap();
		params.put("id", id);
		params.put("birthday", birthday);
		JsonData profile = AppUtils.getProfile(fragment.getActivity());
		params.put("token", profile.getString("token"));
		params.put("password", password);
		// The device serial from Build.SERIAL is sent as the udid value.
		params.put("udid", Build.SERIAL);
		ApiClient.post("api_bind", params, new BindCardResponseCallback(this, dialog, params));
	}
}
