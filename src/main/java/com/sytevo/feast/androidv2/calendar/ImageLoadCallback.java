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
        // The view keeps the last load asked for it; a recycled view ignores an older one.
        this.imageView.setTag(this);
    }

    @Override
    public void onDrawableLoaded(Drawable result) {
        if (this.imageView.getTag() == this) {
            this.imageView.setImageDrawable(result);
        }
    }
}
