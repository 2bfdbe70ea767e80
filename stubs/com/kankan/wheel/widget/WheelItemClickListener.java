// Part of the stand-in for the android-wheel library's WheelView: a tap on a shown item makes it
// the wheel's current item.
package com.kankan.wheel.widget;

import android.view.View;

class WheelItemClickListener implements View.OnClickListener {
    final WheelView wheel;
    final int index;

    WheelItemClickListener(WheelView wheel, int index) {
        this.wheel = wheel;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        wheel.selectByTouch(index);
    }
}
