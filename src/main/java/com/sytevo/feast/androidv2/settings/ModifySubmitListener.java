/*
 * Checks the modify form and posts it to api_modify. On click it reads the password and name and
 * hides the soft keyboard for both fields. If either value is blank after trimming, it stops with
 * a dialog. Otherwise it shows a progress dialog and sends the name, password, id, birthday and
 * the stored login token. It passes the name and the progress dialog to ModifyResponseHandler,
 * which handles the reply.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;

import java.util.HashMap;

import rocks.wildmud.android.libs.RocksUtils;

class ModifySubmitListener implements View.OnClickListener {
	final ModifyFragment fragment;
	final EditText nameField;
	final EditText idField;
	final EditText birthdayField;
	final EditText passwordField;
	
	@Override
	public void onClick(View v) {
		final String password = passwordField.getText().toString();
		final String name = nameField.getText().toString();

		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);

		// Password is checked before name, so if both are blank only the password prompt appears.
		// Text made only of spaces counts as blank, but the untrimmed text is what gets sent.
		if (password.trim().length() == 0) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入密碼",
					"確認");
		} else if (name.trim().length() == 0) {
			RocksUtils.showSimpleDialog(fragment.getActivity(), "請輸入姓名",
					"確認");
		} else {

			final ProgressDialog dialog = RocksUtils.createProgressDialog(
					fragment.getActivity(),
					fragment.getString(R.string.singup_processing));
			dialog.show();

			HashMap params = new HashMap();
			params.put("name", name);
			params.put("password", password);
			// Id and birthday are sent exactly as typed; this listener checks neither their length
			// nor whether they are blank.
			params.put("id", idField.getText().toString());
			params.put("birthday", birthdayField.getText().toString());
			// The token comes from the saved profile, and getProfile's result is used with no null
			// check, so this path depends on a stored profile being present.
			params.put("token",
					AppUtils.getProfile(this.fragment.getActivity()).getString("token"));

			ApiClient.post("api_modify", params, new ModifyResponseHandler(this,
					name, dialog));
		}
	}
	
	/**
	 * The parameters come in the order password, name, id, birthday, which differs from the order
	 * of the field declarations, so callers must pass them in this order.
	 */
	ModifySubmitListener(ModifyFragment frag, EditText password, EditText name, EditText id, EditText birthday) {
		fragment = frag;
		passwordField = password;
		nameField = name;
		idField = id;
		birthdayField = birthday;
	}
}
