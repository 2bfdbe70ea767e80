/*
 * Watches scratch progress and, once the visible percentage reaches 99, posts FooterRevealRunnable
 * to the UI thread to show the footer.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.view.View;

class ScratchProgressListener extends com.winsontan520.WScratchView.OnScratchCallback {

    final HotEventScratchFragment f;

    final View rootView;

    ScratchProgressListener(HotEventScratchFragment f, View rootView) {
        this.f = f;
        this.rootView = rootView;
    }

    @Override
    public void onScratch(float visiblePercent) {
        //刮除面積達99%時，顯示底部區塊
        if (visiblePercent >= 99) {
			// Each callback at or above 99 posts another runnable; setting VISIBLE again changes
			// nothing.
			this.f.getActivity().runOnUiThread(new FooterRevealRunnable(this));
        }
    }
}
