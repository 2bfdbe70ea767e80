/*
 * Pages the shop list. When the last item becomes visible and no load is pending, it asks
 * MainListFragment for more shops while currentPage is below totalCount.
 */
package com.sytevo.feast.androidv2.main;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final MainListFragment fragment;
	ListScrollListener(MainListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// load the next page when the end of the list is reached
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 &&
			fragment.loadingMore == false &&
			fragment.currentPage < fragment.totalCount) {
			
			// Set before the request so repeated onScroll calls at the bottom start no second
			// load. ShopListResponseHandler clears it on End.
			fragment.loadingMore = true;
			fragment.loadShops(fragment.selectedCateId);
			
		}
	}
}
