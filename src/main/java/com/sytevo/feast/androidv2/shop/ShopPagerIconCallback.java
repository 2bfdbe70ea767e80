/*
 * Sets each loaded card picture on its pager image view as it arrives, without checking which card
 * the view shows.
 */
package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class ShopPagerIconCallback implements DrawableCallback {

    final ShopListPagerAdapter adapter;
    final ImageView imageView;

    ShopPagerIconCallback(final ShopListPagerAdapter adapter, final ImageView image) {
        this.adapter = adapter;
        this.imageView = image;
    }

    @Override
    public void onDrawableLoaded(Drawable icon) {
        imageView.setImageDrawable(icon);
    }
}
