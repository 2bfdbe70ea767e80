/*
 * Run on the UI thread when no ads remain; makes the banner image invisible, which keeps its space
 * in the layout unlike GONE.
 */
package com.sytevo.feast.androidv2;

import android.view.View;
import android.widget.ImageView;

class HideViewTask implements Runnable {
    final AdRotationTask task;

    final ImageView imageView;

    HideViewTask(AdRotationTask task, ImageView iv) {
        this.task = task;
        this.imageView = iv;
    }

    @Override
    public void run() {
        this.imageView.setVisibility(View.INVISIBLE);
    }
}
