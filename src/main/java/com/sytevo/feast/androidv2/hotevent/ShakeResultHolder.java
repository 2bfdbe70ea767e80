/*
 * Runnable that rollDice posts. It carries the fragment, the rolling dice and the title drawable
 * to the picture load, which it starts through ShakePictureLoader on the UI thread once the delay
 * ends.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.graphics.drawable.AnimationDrawable;

class ShakeResultHolder implements Runnable {

    final HotEventShakeFragment fragment;

    /**
     * The rolling dice; ShakeImageCallback stops it when the prize picture arrives.
     */
    final AnimationDrawable diceAnimation;

    /**
     * The game_title drawable of the drawn point.
     */
    final int titleRes;

    ShakeResultHolder(HotEventShakeFragment fragment, AnimationDrawable diceAnimation, int titleRes) {
        this.fragment = fragment;
        this.diceAnimation = diceAnimation;
        this.titleRes = titleRes;
    }

    @Override
    public void run() {
        // The roll has ended. The picture request builds its Handler on the calling thread, so it
        // is started on the UI thread.
        this.fragment.activity.runOnUiThread(new ShakePictureLoader(this));
    }
}
