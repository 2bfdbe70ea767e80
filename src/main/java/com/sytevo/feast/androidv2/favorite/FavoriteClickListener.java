/*
 * Opens the detail screen for a tapped favorite. It gives the matching JsonData to a new
 * FavoriteDetailFragment, then asks the list fragment to replace itself with that screen.
 */
package com.sytevo.feast.androidv2.favorite;

import android.view.View;

import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListSelectionListener;

class FavoriteClickListener implements WListSelectionListener {
    final FavoriteFragment fragment;

    FavoriteClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Size position) {
        try {
            FavoriteDetailFragment detailFragment = new FavoriteDetailFragment();
            // The item has to be set before the detail fragment builds its view, because its
            // onCreateView reads it.
            detailFragment.item = fragment.favorites[position.height];
            fragment.replaceFragment(detailFragment, false);

        } catch (Exception e) {
            // If favorites is still null or the index is out of range, the exception is printed
            // and the list stays as it was.
            e.printStackTrace();
        }

    }
}
