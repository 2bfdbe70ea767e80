/*
 * Puts the event picture loaded for HotEventDetailFragment into its banner view, replacing the
 * placeholder set before the load began.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class DetailBannerCallback implements DrawableCallback {

    final HotEventDetailFragment f;

    final ImageView bannerImage;

    DetailBannerCallback(HotEventDetailFragment f, ImageView bannerImage) {
        this.f = f;
        this.bannerImage = bannerImage;
    }

    @Override
    public void onDrawableLoaded(Drawable d) {
        bannerImage.setImageDrawable(d);
    }
}
