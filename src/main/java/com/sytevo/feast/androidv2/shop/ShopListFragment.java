/*
 * Lists the shops handed in through items, with no network request of its own. ShopListAdapter
 * renders the rows, and ShopListItemClickListener opens a shop's detail screen. items must be set
 * before the view is created, as ShopItemClickListener does. The screen shows a back button.
 */
package com.sytevo.feast.androidv2.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rocks.wildmud.android.libs.WListView;

@SuppressLint("InflateParams")
public class ShopListFragment extends RootFragment {
	private WListView listView = null;
	public JSONArray items = null;
	JSONArray cards = null;
	Activity activity = null;
	List entries = new ArrayList();
	protected PagerAdapter bannerAdapter = new ShopListPagerAdapter(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, null);
		activity = getActivity();
		this.showBack = true;
		
		listView = (WListView)view.findViewById(R.id.listView);
		listView.selectionListener = new ShopListItemClickListener(this);
		listView.setDataSource(new ShopListAdapter(this));
		
		// Sets up the same city search as the top-level store list.
		setupCitySearch(view);
		
		return view;
	}

}
