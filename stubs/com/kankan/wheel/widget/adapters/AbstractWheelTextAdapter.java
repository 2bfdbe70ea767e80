// Stand-in for com.kankan.wheel.widget.adapters.AbstractWheelTextAdapter of the android-wheel
// library (not served here): an item is the item layout (or a plain TextView) whose text view shows
// getItemText(index).
package com.kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    /** Item resource that makes each item a plain TextView. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** No resource: for the text resource, the item view itself is the TextView. */
    protected static final int NO_RESOURCE = 0;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = itemResourceId == TEXT_VIEW_ITEM_RESOURCE ? new TextView(context)
                    : inflater.inflate(itemResourceId, parent, false);
        }
        // An item without that text view fails at setText here, while the library skips setting
        // its text.
        TextView textView = (TextView) (itemTextResourceId == NO_RESOURCE ? convertView
                : convertView.findViewById(itemTextResourceId));
        textView.setText(getItemText(index));
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(24);
            textView.setSingleLine();
        }
        return convertView;
    }
}
