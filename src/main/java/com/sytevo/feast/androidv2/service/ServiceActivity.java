/*
 * Hosts the service list screen by removing the window title and showing a new ServiceFragment.
 */
package com.sytevo.feast.androidv2.service;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class ServiceActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, because window features can't be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		showFragment(new ServiceFragment());

	}

}
