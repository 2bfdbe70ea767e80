/*
 * Handles a tap on a benefit grid cell. It opens a new MainListFragment preset to the cell item's
 * cate_id through the grid fragment's replaceFragment.
 */
package com.sytevo.feast.androidv2.main;

import android.view.View;

import rocks.wildmud.android.libs.JsonData;

class CategoryClickListener implements View.OnClickListener {
	final BenefitGridSource adapter;
	final JsonData item;
	CategoryClickListener(BenefitGridSource adapter, JsonData item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {
		MainListFragment listFragment = new MainListFragment();
		listFragment.selectedCateId = item.getString("cate_id");
		adapter.fragment.replaceFragment(listFragment, false);
	}
}
