/*
 * Handles taps on calendar rows. It keeps a reference to the fragment but does nothing with a
 * selection, so tapping a row leads nowhere.
 */
package com.sytevo.feast.androidv2.calendar;

import android.view.View;

import rocks.wildmud.android.libs.WListSelectionListener;
import rocks.wildmud.android.libs.Size;

class ItemClickListener implements WListSelectionListener {
    final CalendarListFragment fragment;

    ItemClickListener(CalendarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Size position) {
        // Selecting a calendar entry does nothing.
    }
}
