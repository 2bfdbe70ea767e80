/*
 * Search screen that queries shops by keyword and city and lists the results. onCreateView wires
 * the list's data source and row click listener, then starts the query at once. The reply goes to
 * SearchShopResponseHandler together with the progress dialog. SearchItemClickListener reads shops
 * by row index. keyword and cityId are read only when the query is built, so they must be set
 * before the view is created.
 */
package com.sytevo.feast.androidv2.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

@SuppressLint("InflateParams")
public class SearchShopListFragment extends RootFragment {
	WListView listView = null;
	public JSONArray shops = null;
	JSONArray searchResults = null;
	Activity activity = null;
	public String subtitle = null;
	public String keyword = null;
	public int cityId = 0;
	List items = new ArrayList();
	
	protected PagerAdapter bannerAdapter = new SearchShopPagerAdapter(this);
	
	protected void searchShops() {
    	final ProgressDialog dialog = RocksUtils.createProgressDialog(activity, getString(R.string.singup_processing));
    	dialog.show();
    	HashMap params = new HashMap();
    	// A null or empty keyword sends no q parameter at all.
    	if(keyword != null && keyword.length() > 0) {
    		params.put("q", keyword);
    	}
    	// A cityId of 0 means no city filter. For example, a cityId of 12 adds city="12".
    	if(cityId != 0) {
    		params.put("city", String.valueOf(cityId));
    	}
		ApiClient.get("api_query", params, new SearchShopResponseHandler(this, dialog));

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_baobao, null);
		// The activity must be captured before searchShops runs, because the progress dialog is
		// built on it.
		activity = getActivity();
		this.title = "美味特搜";
		this.showBack = true;
		
		EditText edit = (EditText)view.findViewById(R.id.et_keyword);
		listView = (WListView)view.findViewById(R.id.listView);
		listView.selectionListener = new SearchItemClickListener(this);
		listView.setDataSource(new SearchShopAdapter(this));
		// The query runs on every view creation, so coming back to this screen searches again.
		searchShops();
		return view;
	}
}
