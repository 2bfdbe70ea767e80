/*
 * On submit, builds a SearchShopListFragment from SearchFragment's current fields, sets its
 * keyword, cityId and subtitle, and replaces the search screen with it.
 */
package com.sytevo.feast.androidv2.search;

import android.view.View;

import com.sytevo.feast.androidv2.shop.SearchShopListFragment;

/**
 * Opens the search results: in keyword mode for the typed keyword in every city, otherwise for the
 * chosen county.
 */
class SearchSubmitListener implements View.OnClickListener {

	final SearchFragment fragment;

	SearchSubmitListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SearchShopListFragment list = new SearchShopListFragment();
		if (fragment.keywordMode) {
			list.keyword = fragment.etKeyword.getText().toString();
			list.cityId = 0;
			// The subtitle is the raw keyword, which may be empty.
			list.subtitle = list.keyword;
		} else {
			// The city id is the county's index in AppUtils.getCityList, whose entry 0 is the
			// prompt, so county i of the wheel is city i+1.
			int county = fragment.countryWheel.getCurrentItem();
			// e.g. the third county, index 2, is sent as cityId 3.
			list.cityId = county + 1;
			// The district appears only in the subtitle; cityId does not carry it.
			list.subtitle = fragment.countryAdapter.getItemText(county) + " "
					+ fragment.regionNames[county][fragment.cityWheel.getCurrentItem()];
		}
		fragment.replaceFragment(list, false);
	}

}
