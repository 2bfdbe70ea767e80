package com.sytevo.feast.androidv2.favorite;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

/**
 * Delivers a loaded image into the ImageView given at construction.
 */
class FavoriteImageCallback implements DrawableCallback {
    final FavoriteAdapter adapter;
    final ImageView imageView;

    FavoriteImageCallback(FavoriteAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable result) {
        imageView.setImageDrawable(result);
    }
}
