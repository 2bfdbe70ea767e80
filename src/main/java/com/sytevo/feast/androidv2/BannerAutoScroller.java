/*
 * Runs on its own thread: waits 3 seconds, then posts a BannerScrollTask to the UI thread every 4
 * seconds until interrupted or HomeActivity.instance is null.
 */
package com.sytevo.feast.androidv2;

class BannerAutoScroller implements Runnable {
    final HomeActivity activity;

    /**
     * Scroll direction, starting true, read and flipped by BannerScrollTask at either end of the
     * banner list.
     */
    boolean forward;

    BannerAutoScroller(HomeActivity activity) {
        this.activity = activity;
        this.forward = true;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);

            while (!Thread.interrupted() && HomeActivity.instance != null) {
                activity.runOnUiThread(new BannerScrollTask(this));
                Thread.sleep(4000);
            }
        } catch (InterruptedException e) {
            // An interrupt during either sleep lands here and ends the loop.
            System.out.println("InterruptedException");
        }
    }
}
