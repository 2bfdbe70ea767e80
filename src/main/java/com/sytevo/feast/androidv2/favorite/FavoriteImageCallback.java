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
        // The view keeps the last load asked for it; a recycled view ignores an older one.
        imageView.setTag(this);
    }

    @Override
    public void onDrawableLoaded(Drawable result) {
        if (imageView.getTag() == this) {
            imageView.setImageDrawable(result);
        }
    }
}
