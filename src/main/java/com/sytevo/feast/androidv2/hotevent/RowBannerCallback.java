/*
 * Image callback for one list row's banner. It tags the view with itself when created and draws
 * the picture only if the tag is still this callback when the picture arrives.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class RowBannerCallback implements DrawableCallback {

    final ImageView bannerImage;

    final HotEventListAdapter parent;

    RowBannerCallback(HotEventListAdapter parent, ImageView bannerImage) {
        this.parent = parent;
        this.bannerImage = bannerImage;
        // The view keeps the last load asked for it; a recycled view ignores an older one.
        bannerImage.setTag(this);
    }

    @Override
    public void onDrawableLoaded(Drawable drawable){
        // Sets the downloaded picture on the banner view that was captured when the row was bound.
        if (bannerImage.getTag() == this) {
            bannerImage.setImageDrawable(drawable);
        }
    }
}
