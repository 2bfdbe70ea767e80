/*
 * Puts a drawable loaded for LoadPictureTask into that task's banner image when loading completes.
 */
package com.sytevo.feast.androidv2;

import android.graphics.drawable.Drawable;

import rocks.wildmud.android.libs.DrawableCallback;

class ImageLoadedCallback implements DrawableCallback {
    final LoadPictureTask task;

    ImageLoadedCallback(LoadPictureTask task) {
        this.task = task;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        this.task.imageView.setImageDrawable(drawable);
    }
}
