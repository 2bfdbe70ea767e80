/*
 * On every tab change, sends a broadcast with the action string BROADCAST_ACTION from
 * MainActivity; the new tab id is not included.
 */
package com.sytevo.feast.androidv2;

import android.content.Intent;
import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.sendBroadcast(new Intent("BROADCAST_ACTION"));
    }
}
