/*
 * Background loop that waits 3 seconds, then posts a PageAdvanceTask to the UI thread every 4
 * seconds. It stops when the thread is interrupted or the fragment has no activity, and forward
 * holds the current scroll direction between steps.
 */
package com.sytevo.feast.androidv2.main;

class AutoScrollTask implements Runnable {
	final MainFragment fragment;
	
	boolean forward;
	
	@Override
	public void run() {
		try {
			Thread.sleep(3000);
			
			// Thread.interrupted() clears the flag as it checks it. An interrupt that arrives
			// during sleep throws instead and ends the loop through the catch.
			while (!Thread.interrupted() && fragment.getActivity() != null) {

				fragment.getActivity().runOnUiThread(new PageAdvanceTask(this));
				
				Thread.sleep(4000);
			}
		} catch (InterruptedException e) { System.out.println("InterruptedException"); }
	}
	
	AutoScrollTask(MainFragment fragment) {
		super();
		this.fragment = fragment;
		
		forward = true;		
	}
	
}
