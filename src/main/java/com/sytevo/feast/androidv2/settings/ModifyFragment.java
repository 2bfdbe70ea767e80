/*
 * Builds the personal-info editing form and fills name, ID and birthday from the stored profile.
 * For profiles of type 2 it also hides the bind button and posts the profile token to
 * api_userinfo, handing the root view and a progress dialog to ModifyUserInfoCallback. The cancel,
 * privacy, bind and submit buttons each get a listener that holds this fragment, and the submit
 * listener also gets four fields.
 */
package com.sytevo.feast.androidv2.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

public class ModifyFragment extends RootFragment {

	public ModifyFragment() {
	}

    private WListView listView = null;
    private JsonData[] services = null;
    private Activity activity = null;

    public boolean loading8 = false;

    private List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootview = inflater.inflate(R.layout.fragment_modify, null);

	AppUtils.trackPageView(getActivity(), "UserInfoVC");
	
	title = "修改個人資訊";
	activity = getActivity();

    EditText etName = (EditText)rootview.findViewById(R.id.et_name);
    EditText etId = (EditText)rootview.findViewById(R.id.et_id);
    EditText etBirthday = (EditText)rootview.findViewById(R.id.et_birthday);
    EditText etPassword = (EditText)rootview.findViewById(R.id.et_password);
    
    // Read once for the field values; the type 2 branch reads the profile again to get the token.
    JsonData profile = AppUtils.getProfile(getActivity());

    // Created but not shown in this method, and used only by passing it to the callback in the
    // type 2 branch.
    ProgressDialog dialog = RocksUtils.createProgressDialog(getActivity(), getString(R.string.singup_processing));
    
    // Shown for every profile type; type 2 profiles hide it and request user info, passing rootview
    // and the dialog to ModifyUserInfoCallback.
    rootview.findViewById(R.id.btn_bind).setVisibility(View.VISIBLE);
    
    if(profile.getInt("type") == 2){

        rootview.findViewById(R.id.btn_bind).setVisibility(View.INVISIBLE);

        HashMap params = new HashMap();
        params.put("token", AppUtils.getProfile(getActivity()).getString("token"));

        // The request is asynchronous, so the stored-profile values set below are shown first, and
        // the callback receives rootview for its own updates.
        ApiClient.post("api_userinfo", params, new ModifyUserInfoCallback(this, rootview, dialog));
        
    }
    
    etId.setText(profile.getString("id"));
    etBirthday.setText(profile.getString("birthday"));
    etName.setText(profile.getString("name"));
	
    rootview.findViewById(R.id.btn_cancel).setOnClickListener(new ModifyBackListener(this));
    rootview.findViewById(R.id.btn_privacy).setOnClickListener(new ModifyPrivacyListener(this));
    rootview.findViewById(R.id.btn_bind).setOnClickListener(new ModifyBindCardListener(this));
    // The order is password, name, ID, birthday, which differs from the order of the lookups
    // above; all four are EditText, so a swap would compile but mix up the fields.
    rootview.findViewById(R.id.btn_submit).setOnClickListener(new ModifySubmitListener(this, etPassword, etName, etId, etBirthday));
	
	showBack = true;
	
	return rootview;
	}
}
