package com.sytevo.feast.androidv2.calendar;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

/**
 * Delivers a loaded image into the ImageView given at construction.
 */
class ImageLoadCallback implements DrawableCallback {
    final CalendarAdapter adapter;
    final ImageView imageView;

    ImageLoadCallback(CalendarAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable result) {
        this.imageView.setImageDrawable(result);
    }
}
