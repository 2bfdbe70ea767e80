// Stand-in for com.kankan.wheel.widget.adapters.ArrayWheelAdapter of the android-wheel library (not
// served here): one plain TextView item per array element.
package com.kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index throws here, where the library returns null.
        return items[index].toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
