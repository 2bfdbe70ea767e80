/*
 * Receives a loaded pager picture and sets it on the page's image view whenever it arrives,
 * without checking which entry the view shows.
 */
package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class SearchShopPagerIconCallback implements DrawableCallback {

    final SearchShopPagerAdapter adapter;
    final ImageView imageView;

    SearchShopPagerIconCallback(final SearchShopPagerAdapter adapter, final ImageView image) {
        this.adapter = adapter;
        this.imageView = image;
    }

    @Override
    public void onDrawableLoaded(Drawable icon) {
        imageView.setImageDrawable(icon);
    }
}
