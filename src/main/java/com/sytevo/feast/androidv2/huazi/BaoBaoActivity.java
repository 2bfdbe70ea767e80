/*
 * Shows the list fragment without a title bar. The back-stack receiver is registered only while
 * the activity is in the foreground: from onResume until onPause.
 */
package com.sytevo.feast.androidv2.huazi;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class BaoBaoActivity extends FragmentActivity {

	private BroadcastReceiver receiver = new BackStackReceiver(this);

	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content view is set, so this comes ahead
		// of super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.showFragment(new BaoBaoFragment());
	}

	protected void onPause() {
		super.onPause();
		this.unregisterReceiver(this.receiver);
	}

	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("BROADCAST_ACTION");
		this.registerReceiver(receiver, filter);
		// Each resume broadcasts the action to the receiver just registered, which pops the back
		// stack once if it has more than one entry.
		this.sendBroadcast(new Intent("BROADCAST_ACTION"));
	}
}
