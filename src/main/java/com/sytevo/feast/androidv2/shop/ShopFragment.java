/*
 * Top-level store list screen. On view creation it wires ShopDataSource and ShopItemClickListener
 * to the list, fetches "STORE_INFO" unless a parsed reply is already held, and sets up the city
 * search. StoreListCallback fills stores, sets loading and refreshes the list. banners feeds
 * ShopBannerAdapter.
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

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import org.json.JSONArray;

import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

@SuppressLint("InflateParams")
public class ShopFragment extends RootFragment {
	WListView listView = null;
	JSONArray stores = null;
	JSONArray banners = null;
	Activity activity = null;
	public boolean loaded = false;
	protected PagerAdapter bannerAdapter = new ShopBannerAdapter(this);
	
	protected void loadStores() {
    	// The dialog is passed to the callback, which dismisses it when the request ends.
    	final ProgressDialog dialog = RocksUtils.createProgressDialog(activity, getString(R.string.singup_processing));
    	dialog.show();
		ApiClient.get("STORE_INFO", null, new StoreListCallback(this, dialog));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, null);
		this.title="特店列表";
		activity = getActivity();
		listView = (WListView)view.findViewById(R.id.listView);
		listView.selectionListener = new ShopItemClickListener(this);
		listView.setDataSource(new ShopDataSource(this));
		
		// A fetch happens while stores is null or no reply has been handled; once both are set, a
		// recreated view reuses stores without a request.
		if(stores == null || !loading) {
			loadStores();
		}
		setupCitySearch(view);
		return view;
	}

}
