/*
 * Tapping a row of the store list opens a ShopListFragment that holds that entry's "store" array,
 * titled with the entry's "name".
 */
package com.sytevo.feast.androidv2.shop;

import android.view.View;

import rocks.wildmud.android.libs.WListSelectionListener;
import rocks.wildmud.android.libs.Size;

class ShopItemClickListener implements WListSelectionListener {
final ShopFragment fragment;
ShopItemClickListener(ShopFragment fragment){
	this.fragment = fragment;
}
@Override
public void onItemClick(View v, Size s) {
	ShopListFragment listFragment = new ShopListFragment();
	try {
		// s.height serves as the row index. On failure the trace is printed and the screen stays.
		listFragment.items = fragment.stores.getJSONObject(s.height).getJSONArray("store");
		listFragment.title = fragment.stores.getJSONObject(s.height).getString("name");
		fragment.replaceFragment(listFragment, false);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
