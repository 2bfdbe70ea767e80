/*
 * Builds the sign-up screen. It inflates the registration layout, records a page view, hides the
 * tab bar when showTabBar is false, and wires three buttons: cancel goes back, privacy opens a
 * PrivacyFragment without a tab bar, and submit passes the five input fields to
 * RegisterSubmitListener for checking and posting. showTabBar is read only here, so it must be set
 * before the view is created.
 */
package com.sytevo.feast.androidv2.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.WListView;

public class RegisterFragment extends RootFragment {

	private WListView listView = null;
	private JsonData[] menuItems = null;
	private Activity activity = null;

	public boolean dirty = false;
	public boolean showTabBar = true;

	private List items = new ArrayList();

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated with a null parent, which is why the InflateParams lint warning
		// is suppressed. As a result, the root element's layout params are not resolved against
		// the container.
		View view = inflater.inflate(R.layout.fragment_register, null);
		
		AppUtils.trackPageView(this.getActivity(), "SignUpVC");
		
		if (!showTabBar)
			view.findViewById(R.id.tab_bar).setVisibility(View.GONE);

		activity = this.getActivity();

		final EditText etName = (EditText) view.findViewById(R.id.et_name);
		final EditText etId = (EditText) view.findViewById(R.id.et_id);
		final EditText etBirthday = (EditText) view
				.findViewById(R.id.et_birthday);
		// etPassword1 is the password and etPassword2 the confirmation; RegisterSubmitListener
		// requires them to be equal.
		final EditText etPassword1 = (EditText) view
				.findViewById(R.id.et_password);
		final EditText etPassword2 = (EditText) view
				.findViewById(R.id.et_cpassword);

		final View btnCancel = view.findViewById(R.id.btn_cancel);
		final View btnPrivacy = view.findViewById(R.id.btn_privacy);
		final View btnSubmit = view.findViewById(R.id.btn_submit);

		btnCancel.setOnClickListener(new RegisterCancelListener(this));

		btnPrivacy.setOnClickListener(new RegisterPrivacyListener(this));

		btnSubmit.setOnClickListener(new RegisterSubmitListener(this, etName,
				etId, etBirthday, etPassword1, etPassword2));

		this.showBack = true;

		return view;
	}

}
