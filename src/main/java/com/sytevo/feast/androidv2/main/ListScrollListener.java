package com.sytevo.feast.androidv2.main;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final MainListFragment fragment;
	ListScrollListener(MainListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView p1, int p2) {
	}
	
	/**
	 * Example: first visible 5, visible 5, total 10 triggers. loadingMore is set before loading so
	 * later scroll events do not request again.
	 */
	@Override
	public void onScroll(AbsListView p1, int p2, int p3, int p4) {
		// load the next page when the end of the list is reached
		if (p2 + p3 == p4 && p4 != 0 && fragment.loadingMore == false &&
			fragment.currentPage < fragment.totalCount) {
			
			fragment.loadingMore = true;
			fragment.loadShops(fragment.selectedCateId);
			
		}
	}
}
