/*
 * Receives the drawable that RocksUtils.loadImage produces for a banner page and puts it on the
 * ImageView captured when BannerPagerAdapter built that page.
 */
package com.sytevo.feast.androidv2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class BannerImageCallback implements DrawableCallback{

    final BannerPagerAdapter adapter;

    final ImageView imageView;

    BannerImageCallback(BannerPagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable d) {
        imageView.setImageDrawable(d);
    }
}
