/*
 * Listens for the "BROADCAST_ACTION" broadcast on behalf of a BaoBaoActivity. When one arrives, it
 * pops the top entry of that activity's support fragment back stack.
 */
package com.sytevo.feast.androidv2.huazi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

class BackStackReceiver extends BroadcastReceiver {
	
	final BaoBaoActivity activity;

	BackStackReceiver(BaoBaoActivity baoBaoActivity) {
		this.activity = baoBaoActivity;
	}

	public void onReceive(Context context, Intent intent) {
		if ( intent.getAction().compareTo("BROADCAST_ACTION") == 0) {
			Intent backToFirst = new Intent("BROADCAST_ACTION");
			backToFirst.setFlags( Intent.FLAG_EXCLUDE_STOPPED_PACKAGES );
			// filterEquals compares the action and ignores flags, so this flag has no effect
			// on this match.
			if ( intent.filterEquals(backToFirst) ) {
				FragmentManager fm = this.activity.getSupportFragmentManager();
				// The bottom entry is never popped. executePendingTransactions applies the queued
				// pop right away instead of later on the main thread.
				if (fm.getBackStackEntryCount() > 1) {
					fm.popBackStack();
					fm.executePendingTransactions();
				}
			}
		}
	}
	
}
