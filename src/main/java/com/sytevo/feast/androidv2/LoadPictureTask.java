/*
 * Runs on the UI thread for each rotation step: starts loading the current ad's "picture" into the
 * banner and rebinds the banner click to open that ad.
 */
package com.sytevo.feast.androidv2;

import android.widget.ImageView;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

class LoadPictureTask implements Runnable {
    final AdRotationTask task;

    final JsonData[] ads;
    final ImageView imageView;

    LoadPictureTask(AdRotationTask task, JsonData[] ads, ImageView iv) {
        this.task = task;
        this.ads = ads;
        this.imageView = iv;
    }

    @Override
    public void run() {
        RocksUtils.loadImage(this.task.fragment.getActivity(), this.ads[this.task.fragment.adIndex].getString("picture"),
                new ImageLoadedCallback(this));

        // A new listener is set on every step; it reads adIndex again at click time.
        this.imageView.setOnClickListener(new AdClickListener(this));
    }
}
