/*
 * Listens to changes on the county wheel and keeps the district wheel matched to it, using
 * SearchFragment's suppressCityUpdate flag and regionNames table.
 */
package com.sytevo.feast.androidv2.search;

import com.kankan.wheel.widget.OnWheelChangedListener;
import com.kankan.wheel.widget.WheelView;

/**
 * Refills the district wheel when the county changes, unless the county wheel is still scrolling;
 * SearchWheelListener then refills it once scrolling ends.
 */
class CountryChangedListener implements OnWheelChangedListener {

	final SearchFragment fragment;
	final WheelView cityWheel;

	CountryChangedListener(SearchFragment fragment, WheelView cityWheel) {
		this.fragment = fragment;
		this.cityWheel = cityWheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is used directly as the row index into regionNames.
		if (!fragment.suppressCityUpdate) {
			fragment.populateCities(cityWheel, fragment.regionNames, newValue);
		}
	}

}
