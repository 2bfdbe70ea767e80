package com.sytevo.feast.androidv2;

import android.widget.ImageView;

import rocks.wildmud.android.libs.JsonData;

class AdRotationTask implements Runnable {
    final RootFragment fragment;
    private boolean running;

    AdRotationTask(RootFragment fragment) {
        this.fragment = fragment;

        this.running = true;
    }

    @Override
    public void run() {
        try {
            while (fragment.running) {
                // Sleeping blocks, so this must not run on the UI thread; an interrupt lands in
                // the catch and ends the loop.
                Thread.sleep(3000);

                ImageView iv = (ImageView) fragment.getView().findViewById(R.id.iv_ad);
                if (iv == null) {
                    continue;
                }

                JsonData[] ads = HomeActivity.ads;
                if (ads == null || ads.length == 0) {
                    this.fragment.getActivity().runOnUiThread(new HideViewTask(this, iv));
                    break;
                }

                // Wraps around: with three ads, index 2 goes back to 0 while 0 and 1 simply step
                // up.
                int i = fragment.adIndex + 1;
                if (i >= ads.length) {
                    fragment.adIndex = 0;
                } else {
                    fragment.adIndex++;
                }

                // LoadPictureTask reads adIndex when it runs on the UI thread, not the value at
                // posting time.
                this.fragment.getActivity().runOnUiThread(new LoadPictureTask(this, ads, iv));
            }
        } catch (Exception e) {
            System.out.println("InterruptedException");
        }
    }
}
