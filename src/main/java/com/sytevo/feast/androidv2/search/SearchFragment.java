/*
 * Builds the search screen. It loads the table of counties and districts from city_json into
 * regionNames, attaches listeners to the county wheel that refill the district wheel, and wires up
 * the segment and submit buttons. The listeners are separate classes that read and write this
 * fragment's fields. suppressCityUpdate controls the change listener, keywordMode is set by
 * showSegment, and SearchSubmitListener reads the wheels, the adapter and regionNames when the
 * user submits.
 */
package com.sytevo.feast.androidv2.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.kankan.wheel.widget.WheelView;
import com.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Search tab: a county wheel with its district wheel, or a keyword, opens SearchShopListFragment.
 */
@SuppressLint("InflateParams")
public class SearchFragment extends RootFragment {

	WheelView countryWheel = null;
	WheelView cityWheel = null;
	CountryWheelAdapter countryAdapter = null;
	Button btnRegion = null;
	Button btnKeyword = null;
	View pickerBox = null;
	View keywordBox = null;
	EditText etKeyword = null;

	/**
	 * District names per county, indexed like CountryWheelAdapter's counties.
	 */
	String[][] regionNames = null;
	/**
	 * Set while the county wheel scrolls; its changes then leave the district wheel alone.
	 */
	boolean suppressCityUpdate = false;
	/**
	 * Starts false, so the wheels are shown first. SearchSubmitListener reads it to choose between
	 * a keyword search and a region search.
	 */
	boolean keywordMode = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so the root's layout params are not applied;
		// that is the reason for the InflateParams suppression.
		View view = inflater.inflate(R.layout.fragment_search, null);
		AppUtils.trackPageView(getActivity(), "SearchVC");
		this.title = "美味特搜";

		countryWheel = (WheelView)view.findViewById(R.id.country);
		cityWheel = (WheelView)view.findViewById(R.id.city);
		btnRegion = (Button)view.findViewById(R.id.btn_region);
		btnKeyword = (Button)view.findViewById(R.id.btn_keyword);
		pickerBox = view.findViewById(R.id.ll_picker);
		keywordBox = view.findViewById(R.id.ll_keyword);
		etKeyword = (EditText)view.findViewById(R.id.et_keyword);

		// city_json lists each county's districts in the county wheel's order.
		try {
			JSONArray counties = AppUtils.getCityJson(getActivity());
			// One row per county. A JSONException partway through leaves the remaining rows null,
			// and the error is only logged.
			regionNames = new String[counties.length()][];
			for(int i=0; i<counties.length(); i++) {
				// Each county object must carry a districts array, which is read as strings.
				JSONArray districts = counties.getJSONObject(i).getJSONArray("districts");
				regionNames[i] = new String[districts.length()];
				for(int j=0; j<districts.length(); j++) {
					regionNames[i][j] = districts.getString(j);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		countryAdapter = new CountryWheelAdapter(this, getActivity());
		countryWheel.setViewAdapter(countryAdapter);
		// Both listeners share cityWheel. The changing listener refills it on each change, unless
		// suppressCityUpdate is set.
		countryWheel.addChangingListener(new CountryChangedListener(this, cityWheel));
		countryWheel.addScrollingListener(new SearchWheelListener(this, cityWheel, countryWheel));
		// No change event has fired yet, so the district wheel is filled here for the county the
		// wheel starts on.
		populateCities(cityWheel, regionNames, countryWheel.getCurrentItem());

		// One listener serves both buttons and tells them apart by view id.
		SegmentClickListener segmentListener = new SegmentClickListener(this);
		btnRegion.setOnClickListener(segmentListener);
		btnKeyword.setOnClickListener(segmentListener);
		// Applies the starting mode so that the button selection and box visibility match
		// keywordMode.
		showSegment(keywordMode);

		view.findViewById(R.id.btn_submit).setOnClickListener(new SearchSubmitListener(this));
		return view;
	}

	/**
	 * Fills the district wheel with the districts of the county at index county.
	 */
	void populateCities(WheelView wheel, String[][] regionNames, int county) {
		// Throws if regionNames is null or county is out of range; a county with no districts
		// gives an empty wheel.
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), regionNames[county]));
		// Resets to the first district so that an index from the previous county cannot point past
		// a shorter list.
		wheel.setCurrentItem(0);
	}

	/**
	 * Shows the keyword box when keyword is true, otherwise the wheels, and selects the matching
	 * segment button.
	 */
	void showSegment(boolean keyword) {
		keywordMode = keyword;
		btnRegion.setSelected(!keyword);
		btnKeyword.setSelected(keyword);
		// GONE rather than INVISIBLE, so the hidden box takes no space.
		pickerBox.setVisibility(keyword ? View.GONE : View.VISIBLE);
		keywordBox.setVisibility(keyword ? View.VISIBLE : View.GONE);
	}

}
