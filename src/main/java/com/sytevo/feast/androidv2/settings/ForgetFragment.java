/*
 * Builds the forgotten-password form, with one email field and a submit button, and records a page
 * view. The email EditText itself goes to ForgetSubmitListener, so its content is not fixed when
 * the view is created. Nothing is fetched at creation.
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

public class ForgetFragment extends RootFragment {

	public ForgetFragment() {
	}

    private WListView listView = null;
    private JsonData[] services = null;
    private Activity activity = null;

    public boolean loading6 = false;

    private List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	View rootview = inflater.inflate(R.layout.fragment_forget_pwd, null);
		
	AppUtils.trackPageView(getActivity(), "ForgetPasswordVC");
	
	title = "忘記密碼";
	activity = getActivity();
    EditText etEmail = (EditText)rootview.findViewById(R.id.et_email);
    
    // Only the view is passed; any text typed after creation is still available to the listener.
    rootview.findViewById(R.id.btn_submit).setOnClickListener(new ForgetSubmitListener(this, etEmail));
	
	showBack = true;

	return rootview;
	}
	
}
