/*
 * Starts loading the event's s_picture image for the shake screen; ShakeImageCallback stops the
 * dice and shows the picture when it arrives, or reports a failure.
 */
package com.sytevo.feast.androidv2.hotevent;

import rocks.wildmud.android.libs.RocksUtils;

class ShakePictureLoader implements Runnable {

    final ShakeResultHolder parent;

    ShakePictureLoader(ShakeResultHolder parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        RocksUtils.loadImage(this.parent.fragment.activity, this.parent.fragment.eventData.getString("s_picture"), new ShakeImageCallback(this));
    }
}
