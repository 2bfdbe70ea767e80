/*
 * Satisfies WListSelectionListener for the plain wish list, where a tap neither votes nor opens
 * anything.
 */
package com.sytevo.feast.androidv2.wish;

import android.view.View;

import rocks.wildmud.android.libs.WListSelectionListener;
import rocks.wildmud.android.libs.Size;

class WishSelectionListener implements WListSelectionListener {
    final WishFragment fragment;

    WishSelectionListener(final WishFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selecting an item in the wish list has no effect.
     */
    @Override
    public void onItemClick(View view, Size indexPath) {
    }
}
