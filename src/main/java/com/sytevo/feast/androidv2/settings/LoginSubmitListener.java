/*
 * Handles the login button. It hides the keyboard, checks the three fields in turn, then shows a
 * progress dialog and posts id, birthday, password and the device serial to api_login with
 * LoginResponseCallback. A failed check shows a dialog and sends nothing.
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

class LoginSubmitListener implements View.OnClickListener{
	final LoginFragment fragment;
	final EditText idField;
	final EditText birthdayField;
	final EditText passwordField;

	LoginSubmitListener(LoginFragment fragment, EditText id, EditText birthday, EditText password) {
		this.fragment = fragment;
		this.idField = id;
		this.birthdayField = birthday;
		this.passwordField = password;
	}

	@Override
	public void onClick(View v) {
		// Each field's window token is passed, so the keyboard is hidden whichever field had
		// focus.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(idField .getWindowToken(), 0);
		imm.hideSoftInputFromWindow(birthdayField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);

		String id = idField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		String birthday = birthdayField.getText().toString();

		// The ID is only the last six characters, such as '123456', and only the length is
		// checked, so letters pass too.
		if (id.trim().length() != 6) {
			RocksUtils.showSimpleDialog(this.fragment.getActivity(), "請輸入正確的身分證末6碼", "確認");
			return;
		}

		// The birthday needs exactly eight characters after trimming, such as 19900101, but the
		// untrimmed string is what gets sent.
		if (birthday.trim().length() != 8) {
			RocksUtils.showSimpleDialog(this.fragment.getActivity(), "請輸入正確的出生年月日8碼", "確認");
			return;
		}

		// The password was already trimmed, so input made only of whitespace counts as empty.
		if (password.length() == 0) {
			RocksUtils.showSimpleDialog(this.fragment.getActivity(), "請輸入密碼", "確認");
			return;
		}

		ProgressDialog dialog = RocksUtils.createProgressDialog(fragment.getActivity(),
			fragment.getString(R.string.singup_processing));
		dialog.show();
		HashMap params = new HashMap();
		params.put("id", id);
		params.put("birthday", birthday);
		params.put("password", password);
		params.put("udid", Build.SERIAL);
		ApiClient.post("api_login", params, new LoginResponseCallback(this, dialog));
	}
}
