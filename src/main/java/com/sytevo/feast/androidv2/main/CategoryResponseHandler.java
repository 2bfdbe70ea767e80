/*
 * Handles the category list response for MainListFragment. When the request finishes, it stores
 * the category array and rebuilds the tab row in categoryContainer, one inflated view per category
 * with a non-empty name. Each tab carries its cate_id as tag and a CategoryClickHandler holding
 * its index in categories, and the tab matching selectedCateId shows its underline.
 */
package com.sytevo.feast.androidv2.main;

import android.view.View;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;

class CategoryResponseHandler implements RequestCallback {
	final MainListFragment fragment;
	CategoryResponseHandler(MainListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onRequestComplete(Request request, String content, Request.Status status) {
		// Other statuses leave categories and the tabs unchanged.
		if (status == Request.Status.Finished) {
			try {
				JsonData response = new JsonData(content);
				// Stored before the views are built. CategoryClickHandler and
				// ShopItemClickListener later read categories by index and by cate_id.
				fragment.categories = response.getArray("category");
				
				// rebuild category views
				fragment.categoryContainer.removeAllViews();
				for (int i = 0; i < fragment.categories.length; i++) {
					View cellView = fragment.getActivity().getLayoutInflater().inflate(R.layout.benefit_item, null);
					TextView categoryName = (TextView) cellView.findViewById(R.id.tv_name);
					
					// Categories with an empty name get no tab, so child positions in
					// categoryContainer can differ from indexes in categories. That is why the
					// handler keeps i.
					if (fragment.categories[i].getString("name").length() != 0) {
						categoryName.setText(fragment.categories[i].getString("name"));
						
						cellView.findViewById(R.id.v_line).setVisibility(View.INVISIBLE);
						
						if (fragment.selectedCateId.equals(fragment.categories[i].getString("cate_id"))) {
							cellView.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
							cellView.invalidate();
						}
						
						cellView.findViewById(R.id.btn_category).setOnClickListener(new CategoryClickHandler(this, i));
						// The tag lets CategoryClickHandler find this tab by cate_id when the
						// selection changes.
						cellView.setTag(fragment.categories[i].getString("cate_id"));
						
						fragment.categoryContainer.addView(cellView);
					}	
				}
				
			} catch (Exception e) {}
		}
	}
	
	
}
