/*
 * On tapping a shop row, opens the detail screen with a copy of that row's JSON and this list's
 * title.
 */
package com.sytevo.feast.androidv2.shop;

import android.view.View;

import rocks.wildmud.android.libs.WListSelectionListener;
import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Size;

class ShopListItemClickListener implements WListSelectionListener {
final ShopListFragment fragment;
ShopListItemClickListener(ShopListFragment fragment){
	this.fragment = fragment;
}
@Override
public void onItemClick(View v, Size s) {
	ShopDetailFragment detailFragment = new ShopDetailFragment();
	try {
		// No category is set here, so the detail screen's category stays null.
		detailFragment.shopData = new JsonData(fragment.items.getJSONObject(s.height).toString());
		detailFragment.title = fragment.title;
		fragment.replaceFragment(detailFragment, false);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
