package com.sytevo.feast.androidv2.wish;

import android.view.View;

import rocks.wildmud.android.libs.SelectionListener;
import rocks.wildmud.android.libs.Size;

class WishDataSourceListener implements SelectionListener {
    final WishFragment fragment;

    WishDataSourceListener(final WishFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selecting an item in the wish list has no effect.
     */
    @Override
    public void onItemSelected(View view, Size s) {
    }
}
