package com.sytevo.feast.androidv2.huazi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ag;

class BackStackReceiver extends BroadcastReceiver {
	
	final BaoBaoActivity activity;

	BackStackReceiver(BaoBaoActivity baoBaoActivity) {
		this.activity = baoBaoActivity;
	}

	public void onReceive(Context context, Intent intent) {
		if ( intent.getAction().compareTo("BROADCAST_ACTION") == 0) {
			Intent backToFirst = new Intent("BROADCAST_ACTION");
			backToFirst.setFlags( 0x10 );
			// filterEquals compares the action and ignores flags, so the 0x10 flag has no effect
			// on this match.
			if ( intent.filterEquals(backToFirst) ) {
				ag fm = this.activity.f();
				if (fm.e() > 1) {
					fm.c();
					fm.b();
				}
			}
		}
	}
	
}
