/*
 * Makes the ll_footer area of the scratch screen's root view visible; ScratchProgressListener
 * posts it with runOnUiThread so the view change runs on the UI thread.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.view.View;

import com.sytevo.feast.androidv2.R;

class FooterRevealRunnable implements Runnable {

    final ScratchProgressListener parent;

    FooterRevealRunnable(ScratchProgressListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.rootView.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
    }

}
