/*
 * Shows a drawable loaded for the web view screen in the ImageView given at construction once the
 * async load completes.
 */
package com.sytevo.feast.androidv2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class WebImageDrawableCallback implements DrawableCallback {
    final WebViewActivity activity;

    final ImageView imageView;

    WebImageDrawableCallback(WebViewActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }
}
