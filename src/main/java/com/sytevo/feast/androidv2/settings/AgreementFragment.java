/*
 * Shows the registration consent screen. onCreateView inflates the layout, keeps it in view, and
 * wires the cancel and agree buttons to their listeners. onResume then fetches the consent text
 * from api_consent and passes the agreement TextView and a progress dialog to
 * AgreementLoadCallback.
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

public class AgreementFragment extends RootFragment {

	public AgreementFragment() {
	}

    private WListView listView = null;
    private JsonData[] services = null;
    private Activity activity = null;
    private View view = null;

    public boolean loading3 = false;

    private List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootview = inflater.inflate(R.layout.fragment_agreement, null);

	AppUtils.trackPageView(getActivity(), "ConsentVC");

    // Kept so that onResume, which runs after onCreateView, can find the agreement TextView.
    view = rootview;

    title = "註冊";
    activity = getActivity();
    showBack = true;

    rootview.findViewById(R.id.btn_cancel).setOnClickListener(new AgreementCancelListener(this));
    rootview.findViewById(R.id.btn_agree).setOnClickListener(new AgreementRegisterClickListener(this));
	
	return rootview;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	    TextView tvAgreement = (TextView)view.findViewById(R.id.tv_agreement);
	    ProgressDialog dialog = RocksUtils.createProgressDialog(getActivity(), getString(R.string.singup_processing));
	    dialog.show();

	    // The TextView and the already-shown dialog both go to the callback, and this method does
	    // nothing further with them.
	    ApiClient.get("api_consent", null, new AgreementLoadCallback(this, tvAgreement, dialog));
		
	}
}
