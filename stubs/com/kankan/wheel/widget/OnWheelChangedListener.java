// Stand-in for com.kankan.wheel.widget.OnWheelChangedListener of the android-wheel library (not
// served here): told on every change of a wheel's current item.
package com.kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
