/*
 * On the UI thread, starts HomeActivity and then finishes the landing activity, so Back from Home
 * does not return to it.
 */
package com.sytevo.feast.androidv2;

import android.content.Intent;

class SplashNavigationTask implements Runnable {
    final SplashDelayTask task;

    SplashNavigationTask(SplashDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.startActivity(new Intent(task.activity, HomeActivity.class));
        task.activity.finish();
    }
}
