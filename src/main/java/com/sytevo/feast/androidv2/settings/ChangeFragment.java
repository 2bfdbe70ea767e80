/*
 * Builds the change-password form and records a page view. The old, new and confirmation password
 * fields are passed as views, in that order, to ChangePasswordSubmitListener on the submit button.
 * Nothing is loaded when the screen opens.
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

public class ChangeFragment extends RootFragment {

	public ChangeFragment() {
	}

    private WListView listView = null;
    private JsonData[] services = null;
    private Activity activity = null;

    public boolean loading5 = false;

    private List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootview = inflater.inflate(R.layout.fragment_modify_pwd, null);

	AppUtils.trackPageView(getActivity(), "PasswordVC");
    
	title = "修改密碼";
	activity = getActivity();

    EditText etOldPwd = (EditText)rootview.findViewById(R.id.et_old_pwd);
    EditText etPassword = (EditText)rootview.findViewById(R.id.et_pwd);
    EditText etCPassword = (EditText)rootview.findViewById(R.id.et_cpwd);
	
    // All three arguments are EditText, so the order old, new, confirm must match the listener's
    // constructor or the fields are silently swapped.
    rootview.findViewById(R.id.btn_submit).setOnClickListener(new ChangePasswordSubmitListener(this, etOldPwd, etPassword, etCPassword));
	
	showBack = true;
	
	return rootview;
	}
}
