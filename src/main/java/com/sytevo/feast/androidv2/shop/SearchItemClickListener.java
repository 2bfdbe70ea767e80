/*
 * On tapping a search result, opens a detail screen for the shop in that row, with its category
 * from "cate_name" and the search screen's title.
 */
package com.sytevo.feast.androidv2.shop;

import android.view.View;

import rocks.wildmud.android.libs.WListSelectionListener;
import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Size;

class SearchItemClickListener implements WListSelectionListener {
	final SearchShopListFragment fragment;
	SearchItemClickListener(SearchShopListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(View v, Size s) {
		ShopDetailFragment detailFragment = new ShopDetailFragment();
		try {
			// s.height serves as the row index, and the row is copied through its JSON string. On
			// any failure the trace is printed and no navigation happens.
			detailFragment.shopData = new JsonData(fragment.shops.getJSONObject(s.height).toString());
			detailFragment.category = detailFragment.shopData.getString("cate_name");
			detailFragment.title = fragment.title;
			fragment.replaceFragment(detailFragment, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
