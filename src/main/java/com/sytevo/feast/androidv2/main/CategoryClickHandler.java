/*
 * Handles a tap on one category tab in the list fragment. It records the tab's cate_id as the
 * selection, moves the underline to that tab, then resets paging and the shop list and loads shops
 * for the new category.
 */
package com.sytevo.feast.androidv2.main;

import android.view.View;

import com.sytevo.feast.androidv2.R;

import java.util.ArrayList;

import rocks.wildmud.android.libs.JsonData;

class CategoryClickHandler implements View.OnClickListener {
	final CategoryResponseHandler handler;
	final int index;
	CategoryClickHandler(CategoryResponseHandler handler, int index) {
		super();
		this.handler = handler;
		this.index = index;
	}
	
	@Override
	public void onClick(View view) {
		// index points into categories, not into the container's children. The two differ when
		// categories with empty names were skipped.
		handler.fragment.selectedCateId = handler.fragment.categories[index].getString("cate_id");
		
		// Each child carries its category's cate_id as its tag, so the underline moves to the
		// selected category's child.
		for (int j = 0; j < handler.fragment.categoryContainer.getChildCount(); j++) {
			View catView = handler.fragment.categoryContainer.getChildAt(j);
			catView.findViewById(R.id.v_line).setVisibility(View.INVISIBLE);
			
			if (handler.fragment.selectedCateId.equals(catView.getTag())) {
				catView.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
			}
		}
		
		// Reload shops
		handler.fragment.currentPage = 0;
		handler.fragment.totalCount = 0;
		// A fresh list is needed because ShopListResponseHandler appends rows to whatever shopList
		// holds. Without this, the old category's shops would stay above the new ones.
		handler.fragment.shopList = new ArrayList<JsonData>();
		
		handler.fragment.loadShops(handler.fragment.selectedCateId);
	}
}
