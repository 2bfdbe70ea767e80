/*
 * Runs on the UI thread and moves viewPager one page, turning back at each end. With 3 pages it
 * goes 0, 1, 2, 1, 0, 1, flipping the shared forward flag in AutoScrollTask at the last and first
 * pages.
 */
package com.sytevo.feast.androidv2.main;

class PageAdvanceTask implements Runnable {
	final AutoScrollTask task;
	
	PageAdvanceTask(AutoScrollTask task) {
		super();
		this.task = task;
	}

    @Override
    public void run() {
        if (task.fragment.benefitArray != null && task.fragment.benefitArray.length() != 0) {
            int page = task.fragment.viewPager.getCurrentItem();

            if (page == task.fragment.benefitArray.length() - 1 && task.forward)
                task.forward = false;

            if (page == 0 && !task.forward)
                task.forward = true;

            if (task.forward)
                page += 1;
            else
                page -= 1;

            task.fragment.viewPager.setCurrentItem(page);
        }
    }
}
