/*
 * Receives the asynchronously loaded scratch picture and puts it on the image view given at
 * construction.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class ScratchImageCallback implements DrawableCallback {

    final ImageView scratchImage;

    final HotEventScratchFragment f;

    ScratchImageCallback(HotEventScratchFragment f, ImageView scratchImage) {
        this.f = f;
        this.scratchImage = scratchImage;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable){
        // A null drawable is passed straight on, which clears the image view.
        scratchImage.setImageDrawable(drawable);        
    }
}
