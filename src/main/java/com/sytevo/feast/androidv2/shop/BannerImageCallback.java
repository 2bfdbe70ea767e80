/*
 * Receives an image that was loaded in the background and sets it on the banner view it was made
 * for, replacing the placeholder set earlier.
 */
package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class BannerImageCallback implements DrawableCallback {
final ShopBannerAdapter adapter;
final ImageView imageView;
BannerImageCallback(ShopBannerAdapter adapter, ImageView imageView) {
	this.adapter = adapter;
	this.imageView = imageView;
}
@Override
public void onDrawableLoaded(Drawable drawable) {
	imageView.setImageDrawable(drawable);
}
}
