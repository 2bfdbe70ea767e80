/*
 * Lists the items fetched from "api_huazi" and opens one of them as a web page or a detail screen.
 * The request starts the first time the view is created. HuaziRequestCallback fills items and
 * refreshes the list, and ListDataSource and ItemClickListener read the same array. When
 * MainActivity's itemId is not -1, an item is opened directly and itemId is reset to -1, so that
 * it opens only once.
 */
package com.sytevo.feast.androidv2.huazi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;
import com.sytevo.feast.androidv2.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

public class BaoBaoFragment extends RootFragment {

	WListView listView = null;
	/**
	 * Null until a request succeeds; ListDataSource counts null as zero rows.
	 */
	JsonData[] items = null;
	Activity activity = null;
	public boolean loaded = false;
	/**
	 * Banner views recorded by ListDataSource, which calls trimImages once 20 are held.
	 */
	List loadedImages = new ArrayList();

	@Override
	public void onResume() {
		super.onResume();
		// If items have not arrived yet, the pending itemId is left for HuaziRequestCallback.
		if( this.items == null ) return;
		if( MainActivity.getInstance().itemId==-1 ) return;
		if( 0 < this.items.length ){
			JsonData item = this.items[0];
			// Action 0 treats target as a URL for a WebViewFragment. Any other value opens a
			// BaoBaoDetailFragment with the whole item.
			if( item.getInt("action")==0 ){
				WebViewFragment itemW = new WebViewFragment();
				itemW.url = item.getString("target");
				this.replaceFragment( itemW, false );
			}else{
				BaoBaoDetailFragment itemI = new BaoBaoDetailFragment();
				itemI.item = item;
				this.replaceFragment( itemI, false );
			}
			MainActivity.getInstance().itemId = -1;
		}
	}

	protected void loadItems() {
		// HuaziRequestCallback dismisses this dialog when the request reports End.
		ProgressDialog waitingDialog = RocksUtils.createProgressDialog(this.activity,
				this.getString(R.string.singup_processing));
		waitingDialog.show();
		
		ApiClient.get("api_huazi", null, new HuaziRequestCallback(this, waitingDialog) );
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_baobao, null);

		AppUtils.trackPageView(getActivity(), "WowListVC");

		this.title = "\u5629\u4ed4\u5831\u5831";

		this.activity = getActivity();
		this.listView = (WListView) view.findViewById(R.id.listView);
		listView.selectionListener = new ItemClickListener(this);
		listView.setDataSource(new ListDataSource(this));

		// When the view is recreated while items are still held, no new request is made. Any
		// pending item is opened and the list is redrawn from the existing array.
		if (this.items == null) {
			this.loadItems();
		} else {

			if( MainActivity.getInstance().itemId!=-1 ){
				if( 0 < this.items.length ){
					JsonData item = this.items[0];
					if( item.getInt("action")==0 ){
						WebViewFragment itemW = new WebViewFragment();
						itemW.url = item.getString("target");
						this.replaceFragment( itemW, false );
					}else{
						BaoBaoDetailFragment itemI = new BaoBaoDetailFragment();
						itemI.item = item;
						this.replaceFragment( itemI, false );
					}
					MainActivity.getInstance().itemId = -1;
				}
			}
			
			listView.refresh();
		}
		return view;
	}

}
