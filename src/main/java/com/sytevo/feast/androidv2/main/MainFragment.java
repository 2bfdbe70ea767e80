/*
 * Home screen of benefit categories. On view creation it takes the category entries from
 * MainActivity and wires a three-per-row grid through BenefitGridSource. When the activity holds
 * pending data, it jumps straight to a MainListFragment for that data's cate_id. While resumed, an
 * AutoScrollTask thread pages viewPager back and forth; onResume starts it and onPause interrupts
 * it.
 */
package com.sytevo.feast.androidv2.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;
import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONArray;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.WListView;

/**
 * 優惠清單。
 */
@SuppressLint("InflateParams")
public class MainFragment extends RootFragment {
	private WListView gridView = null;
	/**
	 * Read by BenefitGridSource for row count and cell contents. A null value gives an empty grid.
	 */
	JsonData[] benefitItems = null;
	/**
	 * PageAdvanceTask uses its length as the page count, and a null or empty array stops paging.
	 */
	JSONArray benefitArray = null;
	
	private Activity activity = null;
	ViewPager viewPager = null;
	private CirclePageIndicator pageIndicator = null;
	
	public boolean autoScroll = false;
	private Thread scrollThread = null;
	
	/**
	 * Interrupts the thread started by startAutoScroll; AutoScrollTask ends on interrupt, whether it is
	 * sleeping or between page steps.
	 */
	private void stopAutoScroll() {
		// 停掉廣告輪播。
		if (scrollThread != null) {
			scrollThread.interrupt();
		}
	}
	
	
	/**
	 * Starts a fresh AutoScrollTask thread on every call; scrollThread keeps only the latest, so
	 * each start needs a matching stopAutoScroll.
	 */
	private void startAutoScroll() {
		scrollThread = new Thread(new AutoScrollTask(this));
		scrollThread.start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Paired with stopAutoScroll in onPause. Starting twice without a stop would leave an
		// earlier thread running untracked.
		startAutoScroll();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		stopAutoScroll();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View localObject = inflater.inflate(R.layout.fragment_benifit, null);

		// The grid shows the activity's category list directly, with no request made here.
		benefitItems = MainActivity.categories;
		
		AppUtils.trackPageView(getActivity(), "CategoryHome");
		
		title = "優惠精選";
		activity = getActivity();
		
		viewPager = (ViewPager) localObject.findViewById(R.id.view_pager);
		pageIndicator = (CirclePageIndicator)localObject.findViewById(R.id.indicator);
		
		gridView = (WListView) localObject.findViewById(R.id.listView);
		
		
		// Pending data from the activity is parsed as JSON. Its cate_id presets the list fragment
		// that replaces this one, while this view is still built and returned.
		String data = MainActivity.getInstance().data;
                        	
    	if (data != null) {
			JsonData jsonData = new JsonData(data);
			MainListFragment listFragment = new MainListFragment();
			listFragment.selectedCateId = jsonData.getString("cate_id");
		
			replaceFragment(listFragment, false);
			
		}
    	
		
		
		// Setting the data source last means BenefitGridSource sees benefitItems already filled.
		gridView.setDataSource(new BenefitGridSource(this));
		
		return localObject;
	}
	
	
	
	
}
