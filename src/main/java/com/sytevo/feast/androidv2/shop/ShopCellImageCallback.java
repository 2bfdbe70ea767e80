package com.sytevo.feast.androidv2.shop;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

/**
 * Sets the loaded drawable on the view that was captured when the load started.
 */
class ShopCellImageCallback implements DrawableCallback {
final ShopDataSource dataSource;
final ImageView imageView;
ShopCellImageCallback (ShopDataSource dataSource, ImageView imageView){
	this.dataSource = dataSource;
	this.imageView = imageView;
	// The view keeps the last load asked for it; a recycled view ignores an older one.
	imageView.setTag(this);
}
@Override
public void onDrawableLoaded(Drawable drawable) {
	if (imageView.getTag() == this) {
		imageView.setImageDrawable(drawable);
	}
}
}
