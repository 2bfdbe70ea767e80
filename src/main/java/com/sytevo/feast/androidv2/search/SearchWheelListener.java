/*
 * Reacts to wheel scrolling on the search screen. While a wheel moves it sets the fragment's
 * suppressCityUpdate flag. When scrolling stops it clears the flag and refills the city wheel from
 * the country wheel's current index and the fragment's regionNames.
 */
package com.sytevo.feast.androidv2.search;

import com.kankan.wheel.widget.OnWheelScrollListener;
import com.kankan.wheel.widget.WheelView;

class SearchWheelListener implements OnWheelScrollListener {
	
	final SearchFragment fragment;
	final WheelView cityWheel;
	final WheelView countryWheel;
	
	SearchWheelListener(SearchFragment fragment, WheelView cityWheel, WheelView countryWheel) {
		this.fragment = fragment;
		this.cityWheel = cityWheel;
		this.countryWheel = countryWheel;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		// Hold back city updates while the wheel is still moving
		fragment.suppressCityUpdate = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Cleared before repopulating, so the flag is already false when populateCities runs.
		fragment.suppressCityUpdate = false;
		fragment.populateCities(cityWheel, fragment.regionNames, countryWheel.getCurrentItem());
	}

}
