package com.sytevo.feast.androidv2.shop;

import android.view.View;

import rocks.wildmud.android.libs.WListSelectionListener;
import rocks.wildmud.android.libs.Size;

/**
 * The tapped row's store array becomes the next list's items, and its name becomes the title.
 */
class ShopItemClickListener implements WListSelectionListener {
final ShopFragment fragment;
ShopItemClickListener(ShopFragment fragment){
	this.fragment = fragment;
}
@Override
public void onItemClick(View v, Size s) {
	ShopListFragment fragment = new ShopListFragment();
	try {
		fragment.items = this.fragment.stores.getJSONObject(s.height).getJSONArray("store");
		fragment.title = this.fragment.stores.getJSONObject(s.height).getString("name");
		this.fragment.replaceFragment(fragment, false);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
