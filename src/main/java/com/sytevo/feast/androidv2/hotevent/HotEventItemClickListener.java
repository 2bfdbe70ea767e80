/*
 * Opens the detail screen for a tapped event row by handing it the matching entry of the list
 * fragment's events array.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.view.View;

import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListSelectionListener;

class HotEventItemClickListener implements WListSelectionListener {

    final HotEventFragment f;

    HotEventItemClickListener(HotEventFragment f) {
        this.f = f;
    }

    @Override
    public void onItemClick(View view, Size size) {
        // size.height is the tapped row, which indexes events directly.
        HotEventDetailFragment childFragment = new HotEventDetailFragment();
        // A row index past the end of events throws ArrayIndexOutOfBoundsException.
        childFragment.eventData = this.f.events[size.height];
        this.f.replaceFragment(childFragment, false);
    }
}
