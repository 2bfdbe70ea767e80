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
    }

    @Override
    public void onDrawableLoaded(Drawable icon) {
        imageView.setImageDrawable(icon);
    }
}
