/*
 * Sleeps 2 seconds on the calling thread, then posts a SplashNavigationTask to the activity's UI
 * thread; an interrupt skips the navigation.
 */
package com.sytevo.feast.androidv2;

class SplashDelayTask implements Runnable {
    final LandingActivity activity;

    SplashDelayTask(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.runOnUiThread(new SplashNavigationTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
