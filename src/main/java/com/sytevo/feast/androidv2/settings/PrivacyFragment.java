/*
 * Shows the privacy policy screen. On view creation it records a page view, hides the tab bar if
 * tabBarVisible is false, and fetches api_policy, handing the policy TextView and an open progress
 * dialog to PrivacyResponseHandler. The text is fetched once per view creation, not on each
 * resume.
 */
package com.sytevo.feast.androidv2.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

public class PrivacyFragment extends RootFragment {

	public PrivacyFragment() {
	}

    private WListView listView = null;
    private JsonData[] services = null;
    private Activity activity = null;

    public boolean loading9 = false;
    /**
     * Checked only in onCreateView, so it must be set before the view is created.
     */
    public boolean tabBarVisible = true;
    
    private List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootview = inflater.inflate(R.layout.fragment_privacy, null);

	AppUtils.trackPageView(getActivity(), "PolicyVC");

	activity = getActivity();	
	showBack = true;
	
    if(!tabBarVisible){
    	rootview.findViewById(R.id.tab_bar).setVisibility(View.GONE);
    }
	
    TextView tvPP = (TextView)rootview.findViewById(R.id.tv_pp);
	
    ProgressDialog dialog = RocksUtils.createProgressDialog(getActivity(), getString(R.string.singup_processing));
    // Shown before the request is sent; PrivacyResponseHandler receives it, and this method never
    // closes it.
    dialog.show();

    ApiClient.get("api_policy", null, new PrivacyResponseHandler(this, tvPP, dialog));
	
	return rootview;
	}
	
}
