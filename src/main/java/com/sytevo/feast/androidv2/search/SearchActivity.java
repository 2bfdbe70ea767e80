/*
 * Hosts the search screen: an activity with no title bar whose content is a new SearchFragment.
 */
package com.sytevo.feast.androidv2.search;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class SearchActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call stays ahead
		// of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// A new fragment is shown on every onCreate, even when savedInstanceState is not null.
		showFragment(new SearchFragment());
	}

}
