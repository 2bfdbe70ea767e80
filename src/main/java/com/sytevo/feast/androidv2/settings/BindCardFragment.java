/*
 * Builds the card-binding form, with ID, birthday and password fields plus cancel and submit
 * buttons. The EditText views themselves go to BindCardSubmitListener, not their current text, so
 * their contents are read only later. The fragment sets no title and records no page view.
 */
package com.sytevo.feast.androidv2.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.WListView;

public class BindCardFragment extends RootFragment {

	public BindCardFragment() {
	}

    private WListView listView = null;
    private JsonData[] services = null;
    private Activity activity = null;

    public boolean loading4 = false;
    /**
     * Read only in onCreateView, so it must be set before the view is created for the tab bar to
     * be hidden.
     */
    public boolean tabBarVisible = true;
    
    private List items = new ArrayList();
    
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootview = inflater.inflate(R.layout.fragment_bind_card, null);

    activity = getActivity();

    if(!tabBarVisible){
    	// GONE also frees the tab bar's layout space, which INVISIBLE would keep.
    	rootview.findViewById(R.id.tab_bar).setVisibility(View.GONE);
    }
    
    EditText etId = (EditText)rootview.findViewById(R.id.et_id);
    EditText etBirthday = (EditText)rootview.findViewById(R.id.et_birthday);
    EditText etPassword = (EditText)rootview.findViewById(R.id.et_password);

    rootview.findViewById(R.id.btn_cancel).setOnClickListener(new BindCardBackListener(this));
    // All three arguments are EditText, so swapping them still compiles but mixes up the ID,
    // birthday and password fields.
    rootview.findViewById(R.id.btn_submit).setOnClickListener(new BindCardSubmitListener(this, etId, etBirthday, etPassword));

    showBack = true;

	return rootview;
	}
	
	
}
