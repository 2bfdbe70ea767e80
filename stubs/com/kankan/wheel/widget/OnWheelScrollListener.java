// Stand-in for com.kankan.wheel.widget.OnWheelScrollListener of the android-wheel library (not
// served here): told when a touch starts and stops moving a wheel.
package com.kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
