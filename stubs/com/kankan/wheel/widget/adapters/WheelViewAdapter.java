// Stand-in for com.kankan.wheel.widget.adapters.WheelViewAdapter of the android-wheel library (not
// served here): gives a wheel its items.
package com.kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
