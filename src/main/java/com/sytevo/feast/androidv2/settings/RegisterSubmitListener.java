/*
 * Checks the sign-up form and posts it to api_register. On click it reads all five fields and
 * hides the soft keyboard. It then runs the checks in a fixed order and stops at the first failure
 * with a dialog. When all checks pass, it shows a progress dialog and sends the name, id,
 * birthday, password and device serial. RegisterResponseHandler closes the dialog and handles the
 * reply.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.R;

import java.util.HashMap;

import rocks.wildmud.android.libs.RocksUtils;

class RegisterSubmitListener implements View.OnClickListener {
	final RegisterFragment fragment;
	final EditText nameField;
	final EditText idField;
	final EditText birthdayField;
	final EditText passwordField;
	final EditText confirmField;
	
	@Override
	public void onClick(View v) {
		final String name = nameField.getText().toString();
		final String id = idField.getText().toString();
		final String birthday = birthdayField.getText().toString();
		final String password = passwordField.getText().toString();
		final String confirm = confirmField.getText().toString();

		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(idField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(confirmField.getWindowToken(), 0);

		// Length checks use the trimmed text, but the untrimmed value is what gets sent. For
		// example, an id of " 123456" passes with length 6 but goes out with its leading space.
		if (id.trim().length() != 6) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入正確的身分證末6碼",
					"確認");
		} else if (birthday.trim().length() != 8) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入正確的出生年月日8碼",
					"確認");
		} else if (name.trim().length() == 0) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入名稱",
					"確認");
		} else if (password.trim().length() < 4) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "密碼不能小於4碼",
					"確認");
		} else if (password.trim().length() == 0) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入新密碼",
					"確認");
		} else if (!password.equals(confirm)) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "新密碼與確認密碼不符合",
					"確認");
		} else {

			final ProgressDialog dialog = RocksUtils.createProgressDialog(
					fragment.getActivity(),
					fragment.getString(R.string.singup_processing));
			dialog.show();

			HashMap params = new HashMap();
			params.put("name", name);
			params.put("id", id);
			params.put("birthday", birthday);
			params.put("password", password);
			// Build.SERIAL is the hardware serial number reported by Android, sent as the udid
			// value.
			params.put("udid", Build.SERIAL);

			ApiClient.post("api_register", params, new RegisterResponseHandler(this,
					dialog));
		}

	}
	
	RegisterSubmitListener(RegisterFragment frag, EditText name, EditText id, EditText birthday, EditText password, EditText confirm) {
		fragment = frag;
		nameField = name;
		idField = id;
		birthdayField = birthday;
		passwordField = password;
		confirmField = confirm;
	}
}
