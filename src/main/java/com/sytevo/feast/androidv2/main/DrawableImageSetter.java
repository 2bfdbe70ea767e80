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
	}
	
	@Override
	public void onDrawableLoaded(Drawable p1) {				
		imageView.setImageDrawable(p1);
	}
	
}
