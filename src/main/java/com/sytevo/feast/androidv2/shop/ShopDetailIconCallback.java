/*
 * Sets a loaded icon on the detail screen's image view. Every drawable that arrives is applied, so
 * when several loads target one view, the last to finish is shown.
 */
package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class ShopDetailIconCallback implements DrawableCallback {

    final ShopDetailFragment fragment;
    final ImageView imageView;

    /**
     * @param fragment shop detail fragment
     * @param image image view for icon
     */
    ShopDetailIconCallback(ShopDetailFragment fragment, ImageView image) {
        this.fragment = fragment;
        this.imageView = image;
    }

    @Override
    public void onDrawableLoaded(Drawable icon) {
        imageView.setImageDrawable(icon);
    }
}
