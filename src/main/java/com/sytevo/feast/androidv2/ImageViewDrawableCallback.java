/*
 * Shows a loaded drawable in the ImageView given at construction, letting one async image load
 * fill a specific view.
 */
package com.sytevo.feast.androidv2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class ImageViewDrawableCallback implements DrawableCallback {
    final RootFragment fragment;
    final ImageView imageView;

    ImageViewDrawableCallback(RootFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
