/*
 * Checks the e-mail field and posts it to api_forget; ForgetResponseCallback closes the progress
 * dialog and reports the result.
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

class ForgetSubmitListener implements View.OnClickListener {
	final ForgetFragment fragment;
	final EditText emailField;

	ForgetSubmitListener(ForgetFragment fragment, EditText emailField) {
		this.fragment = fragment;
		this.emailField = emailField;
	}

	@Override
	public void onClick(View v) {
		String email = this.emailField.getText().toString();
		// The blank check runs first; otherwise RocksUtils.isValidEmail decides whether the format
		// is accepted.
		if (email.trim().length() == 0 || !RocksUtils.isValidEmail(email)) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入正確的 Email 格式", "確認");
			return;
		}

		ProgressDialog dialog = RocksUtils.createProgressDialog(fragment.getActivity(),
			fragment.getString(R.string.singup_processing));
		dialog.show();
		HashMap params = new HashMap();
		params.put("email", email);
		JsonData profile = AppUtils.getProfile(fragment.getActivity());
		// A missing profile is allowed here: my_email is then left out. When a profile exists,
		// my_email is taken from its mail field.
		if (profile != null) {
			params.put("my_email", profile.getString("mail"));
		}

		ApiClient.post("api_forget", params, new ForgetResponseCallback(this, dialog));
	}
}
