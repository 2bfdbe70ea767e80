/*
 * One click handler for both segment buttons; it switches SearchFragment between keyword mode and
 * region mode.
 */
package com.sytevo.feast.androidv2.search;

import android.view.View;

import com.sytevo.feast.androidv2.R;

/**
 * btn_keyword switches to the keyword box, btn_region back to the county and district wheels.
 */
class SegmentClickListener implements View.OnClickListener {

	final SearchFragment fragment;

	SegmentClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Any view other than btn_keyword selects region mode.
		fragment.showSegment(v.getId() == R.id.btn_keyword);
	}

}
