package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

/**
 * Sets a loaded search row icon. A null drawable clears it.
 */
class SearchShopIconCallback implements DrawableCallback {

    final SearchShopAdapter adapter;
    final ImageView imageView;

    SearchShopIconCallback(final SearchShopAdapter adapter, final ImageView image) {
        this.adapter = adapter;
        this.imageView = image;
        // The view keeps the last load asked for it; a recycled view ignores an older one.
        imageView.setTag(this);
    }

    @Override
    public void onDrawableLoaded(Drawable icon) {
        if (imageView.getTag() == this) {
            imageView.setImageDrawable(icon);
        }
    }
}
