/*
 * Builds the member login screen, with ID, birthday and password fields and buttons for cancel,
 * login and the privacy policy. The three EditText views go to LoginSubmitListener, and the cancel
 * and privacy buttons get listeners that hold this fragment. A page view is recorded, and
 * tabBarVisible decides at view creation whether the tab bar is shown.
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

public class LoginFragment extends RootFragment {

	public LoginFragment() {
	}

    private WListView listView = null;
    private JsonData[] services = null;
    private Activity activity = null;

    public boolean loading7 = false;
    /**
     * Takes effect only if set before onCreateView runs; changing it later leaves the bar as it
     * is.
     */
    public boolean tabBarVisible = true;
    
    private List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	View rootview = inflater.inflate(R.layout.fragment_login, null);
	
	AppUtils.trackPageView(getActivity(), "LoginVC");
	
    if(!tabBarVisible){
    	rootview.findViewById(R.id.tab_bar).setVisibility(View.GONE);
    }
	
	title = "會員登入";
	activity = getActivity();

	EditText etId = (EditText)rootview.findViewById(R.id.et_id);
	EditText etBirthday = (EditText)rootview.findViewById(R.id.et_birthday);
	EditText etPass = (EditText)rootview.findViewById(R.id.et_password);
	
    rootview.findViewById(R.id.btn_cancel).setOnClickListener(new LoginBackListener(this));
    // The fields are passed as ID, birthday and password; all three are EditText, so a wrong order
    // would still compile.
    rootview.findViewById(R.id.btn_login).setOnClickListener(new LoginSubmitListener(this, etId, etBirthday, etPass));

    rootview.findViewById(R.id.btn_privacy).setOnClickListener(new LoginPrivacyListener(this));

	showBack = true;

	return rootview;
	}
	
}
