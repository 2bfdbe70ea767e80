/*
 * Builds the settings screen and wires each button to its own listener class. Whether a saved
 * profile exists decides which boxes show: register and sign-in when logged out, or change, modify
 * and logout when logged in. The push toggle starts from the stored setting and saves each later
 * change through PushToggleListener. The root view is passed to LogoutClickListener so a confirmed
 * logout can switch the boxes in place.
 */
package com.sytevo.feast.androidv2.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.WListView;

public class SettingsFragment extends RootFragment {

	private WListView listView = null;
	private JsonData[] menuItems = null;
	private Activity activity = null;

	public boolean dirty = false;
	private List items = new ArrayList();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, as the suppressed InflateParams warning shows, so the root
		// element's layout params are not resolved against the container.
		View view = inflater.inflate(R.layout.fragment_settings, null);
		
		AppUtils.trackPageView(this.getActivity(), "SettingVC");
		
		this.title = "設 定";
		activity = this.getActivity();
		this.showBack = true;

		// Logged-out users see register / sign-in, logged-in users see account actions
		if (AppUtils.getProfile(this.getActivity()) == null) {
			view.findViewById(R.id.box_change).setVisibility(View.GONE);
			view.findViewById(R.id.box_modify).setVisibility(View.GONE);
			view.findViewById(R.id.box_logout).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.box_register).setVisibility(View.GONE);
			view.findViewById(R.id.box_signin).setVisibility(View.GONE);
		}

		final ToggleButton btnPush = (ToggleButton) view
				.findViewById(R.id.btn_push);
		// Every button gets a listener whether or not its box is visible. Buttons inside a box set
		// to GONE are not drawn and cannot be tapped.
		final Button btnLogin = (Button) view.findViewById(R.id.btn_signin);
		final Button btnRegister = (Button) view.findViewById(R.id.btn_register);
		final Button btnPrivacy = (Button) view.findViewById(R.id.btn_privacy);
		final Button btnForget = (Button) view.findViewById(R.id.btn_forget);
		final Button btnChange = (Button) view.findViewById(R.id.btn_change);
		final Button btnModify = (Button) view.findViewById(R.id.btn_modify);
		final Button btnLogout = (Button) view.findViewById(R.id.btn_logout);

		// The checked state is set before the listener is attached, so loading the stored value
		// does not trigger a save.
		btnPush.setChecked(AppUtils.isPushEnabled(this.getActivity()));
		btnPush.setOnCheckedChangeListener(new PushToggleListener(this));

		// The listener gets the inflated root rather than the button, because
		// LogoutConfirmListener looks up the box views from that root.
		btnLogout.setOnClickListener(new LogoutClickListener(this, view));

		btnRegister.setOnClickListener(new SettingsAgreementListener(this));

		btnLogin.setOnClickListener(new SettingsLoginListener(this));

		btnPrivacy.setOnClickListener(new PrivacyClickListener(this));

		btnForget.setOnClickListener(new ForgetClickListener(this));

		btnChange.setOnClickListener(new ChangeClickListener(this));

		btnModify.setOnClickListener(new ModifyClickListener(this));

		return view;
	}

}
