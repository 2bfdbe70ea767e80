/*
 * Shop list for one category. On view creation it requests the category tabs and the first batch
 * of shops together, and wires the list's data source, item taps and end-of-list paging to helper
 * classes that share this fragment's fields. selectedCateId must be set before the view is
 * created, because it picks both the underlined tab and the shops to load. Responses append to
 * shopList and update currentPage and totalCount, which ListScrollListener compares to decide
 * whether to load more.
 */
package com.sytevo.feast.androidv2.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

/**
 * 優惠清單。
 */
@SuppressLint("InflateParams")
public class MainListFragment extends RootFragment {
	public JsonData categoryInfo = null;
	WListView listView = null;
	/**
	 * Holds JsonData shop rows. Responses append to it, and a GPS sort replaces it with a new
	 * reordered list.
	 */
	List shopList = new ArrayList();
	JsonData[] categories = null;
	private JSONArray shopData = null;
	
	Activity activity = null;
	private ViewPager viewPager = null;
	private CirclePageIndicator pageIndicator = null;
	
	public boolean hasMore = false;
	LinearLayout categoryContainer = null;
	
	public String selectedCateId = null;
	
	/**
	 * totalCount and currentPage are both overwritten from each response's total and current. They
	 * start at 0, so no extra page loads before the first response.
	 */
	int totalCount = 0;
	int currentPage = 0;
	/**
	 * True from the moment ListScrollListener asks for a page until the request reports End.
	 */
	boolean loadingMore = false;
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View localObject = inflater.inflate(R.layout.fragment_benifit_list, null);
		
		AppUtils.trackPageView(this.getActivity(), "CategoryListVC");
		
		activity = getActivity();
		
		title = "優惠精選";
		showBack = true;
		
		viewPager = (ViewPager) localObject.findViewById(R.id.view_pager);
		pageIndicator = (CirclePageIndicator)localObject.findViewById(R.id.indicator);
		categoryContainer = (LinearLayout) localObject.findViewById(R.id.ll_category);
		
		listView = (WListView) localObject.findViewById(R.id.listView);
		
		
		// load categories
		ApiClient.get("api_category", null, new CategoryResponseHandler(this));
		

		listView.selectionListener = new ShopItemClickListener(this);
		listView.setDataSource(new ShopListAdapter(this));		
		listView.setOnScrollListener(new ListScrollListener(this));
		
        // Loads with whatever selectedCateId the creator set. It is sent as the id parameter even
        // when null.
        loadShops(selectedCateId);
		
		
		return localObject;
	}
	
	protected void loadShops(String categoryId) {
		// Each call shows its own progress dialog, and ShopListResponseHandler dismisses that same
		// dialog on End.
		ProgressDialog loadingIndicator = RocksUtils.createProgressDialog(activity, getString(R.string.singup_processing));
		loadingIndicator.show();
		
		final HashMap map = new HashMap();
		map.put("id", categoryId);
		
		// The offset is currentPage as the server last reported it in current. It is 0 for the
		// first request and after a category change.
		map.put("offset", String.valueOf(currentPage));
		map.put("limit", "10000");
		ApiClient.get("api_new_benefitstore", map, new ShopListResponseHandler(this, loadingIndicator));
	}

}
