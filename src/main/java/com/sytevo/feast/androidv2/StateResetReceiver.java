/*
 * Clears the fragment's loading flag when a broadcast with MainActivity.backgroundAction arrives;
 * any other action is ignored.
 */
package com.sytevo.feast.androidv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StateResetReceiver extends BroadcastReceiver {
    final RootFragment fragment;

    StateResetReceiver(RootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MainActivity.backgroundAction.equals(intent.getAction())) {
            fragment.loading = false;
        }
    }
}
