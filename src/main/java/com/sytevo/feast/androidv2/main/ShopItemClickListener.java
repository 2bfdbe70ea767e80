/*
 * Opens ShopDetailFragment for the tapped shop row. It passes the row's JsonData and the name of
 * the category whose cate_id equals selectedCateId.
 */
package com.sytevo.feast.androidv2.main;

import android.view.View;

import com.sytevo.feast.androidv2.shop.ShopDetailFragment;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListSelectionListener;

class ShopItemClickListener implements WListSelectionListener {
	final MainListFragment fragment;
	ShopItemClickListener(MainListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(View view, Size indexPath) {
		try {
		    ShopDetailFragment detailFragment = new ShopDetailFragment();
			// indexPath.height is the tapped row in shopList. Any failure, such as categories not yet
			// loaded, is logged and nothing opens.
			detailFragment.shopData = (JsonData) fragment.shopList.get(indexPath.height);
			// Linear search that stops at the first match. If none matches, category is not set on
			// the detail fragment.
			for (int i = 0; i < fragment.categories.length; i++) {
				if (fragment.selectedCateId.equals(fragment.categories[i].getString("cate_id"))) {
					detailFragment.category = fragment.categories[i].getString("name");
					break;
				}
			}
			
			fragment.replaceFragment(detailFragment, false);
			
		} catch (Exception e)  { e.printStackTrace(); }
	}
}
