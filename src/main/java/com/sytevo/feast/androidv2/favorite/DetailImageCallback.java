/*
 * Puts the picture loaded for the favorite detail screen into its image view. Unlike the list
 * callbacks, it sets the picture without checking the view's tag.
 */
package com.sytevo.feast.androidv2.favorite;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class DetailImageCallback implements DrawableCallback {
    final FavoriteDetailFragment fragment;
    final ImageView imageView;

    DetailImageCallback(FavoriteDetailFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable result) {
        imageView.setImageDrawable(result);
    }
}
