package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

/**
 * Image load callback for shop list row icons.
 */
class ShopListIconCallback implements DrawableCallback {

    final ShopListAdapter adapter;
    final ImageView imageView;

    ShopListIconCallback(final ShopListAdapter adapter, final ImageView image) {
        this.adapter = adapter;
        this.imageView = image;
        // The view keeps the last load asked for it; a recycled view ignores an older one.
        imageView.setTag(this);
    }

    @Override
    public void onDrawableLoaded(Drawable icon) {
        // A null drawable leaves whatever the view already shows, instead of clearing it.
        if (icon != null && imageView.getTag() == this) {
            imageView.setImageDrawable(icon);
        }
    }
}
