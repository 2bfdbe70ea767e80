/*
 * Receives the drawable fetched by RocksUtils.loadImage for one pager page and sets it as the
 * image of the ImageView captured when that page was built.
 */
package com.sytevo.feast.androidv2.wish;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class ImageLoadListener implements DrawableCallback {
    final ImagePagerAdapter adapter;
    final ImageView imageView;

    ImageLoadListener(ImagePagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
