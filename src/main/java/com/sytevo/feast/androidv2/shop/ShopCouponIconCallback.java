/*
 * Sets a loaded icon on the coupon screen's image view. Every drawable that arrives is applied, so
 * when several loads target one view, the last to finish is shown.
 */
package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class ShopCouponIconCallback implements DrawableCallback {

    final ShopCouponFragment fragment;
    final ImageView imageView;

    /**
     * @param fragment shop coupon fragment
     * @param image image view for icon
     */
    ShopCouponIconCallback(ShopCouponFragment fragment, ImageView image) {
        this.fragment = fragment;
        this.imageView = image;
    }

    @Override
    public void onDrawableLoaded(Drawable icon) {
        imageView.setImageDrawable(icon);
    }
}
