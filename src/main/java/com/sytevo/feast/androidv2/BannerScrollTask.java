/*
 * Runs on the UI thread and moves the banner pager one page, bouncing between the ends: with 3
 * banners the pages go 0, 1, 2, 1, 0, 1 and so on.
 */
package com.sytevo.feast.androidv2;

class BannerScrollTask implements Runnable{
    final BannerAutoScroller scroller;

    BannerScrollTask(BannerAutoScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        if (scroller.activity.banners != null && scroller.activity.banners.length != 0) {
            int current = scroller.activity.viewPager.getCurrentItem();

            // Reverse the scroll direction at either end of the banner list
            if (current == scroller.activity.banners.length - 1 && scroller.forward) {
                scroller.forward = false;
            } if (current == 0 && !scroller.forward) {
                scroller.forward = true;
            }

            if (scroller.forward) {
                current++;
            } else {
                current--;
            }

            scroller.activity.viewPager.setCurrentItem(current);
        }
    }
}
