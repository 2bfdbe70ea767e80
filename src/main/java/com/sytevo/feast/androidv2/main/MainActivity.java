/*
 * Entry activity that hides the title bar and shows MainFragment first. On back with at most one
 * back-stack entry, it finishes instead of popping that last fragment.
 */
package com.sytevo.feast.androidv2.main;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class MainActivity extends FragmentActivity {
	
	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) super.onBackPressed();
		else finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content is set, so this comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		showFragment(new MainFragment());
	}
}
