package com.sytevo.feast.androidv2.main;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

/**
 * Callback for RocksUtils.loadImage that puts the loaded drawable into the image view given at
 * construction.
 */
class DrawableImageSetter implements DrawableCallback {
	final ImageView imageView;
	final BenefitGridSource gridAdapter;
	DrawableImageSetter(BenefitGridSource gridAdapter, ImageView imageView) {
		super();
		this.gridAdapter = gridAdapter;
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
