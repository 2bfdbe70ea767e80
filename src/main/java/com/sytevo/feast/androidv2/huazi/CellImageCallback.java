package com.sytevo.feast.androidv2.huazi;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

/**
 * Sets the loaded drawable on the image view captured when the cell was bound.
 */
class CellImageCallback implements DrawableCallback {
	final ListDataSource dataSource;
	final ImageView view;

	CellImageCallback( ListDataSource dataSource, ImageView imageView) {
		this.dataSource = dataSource;
		this.view = imageView;
		// The view keeps the last load asked for it; a recycled view ignores an older one.
		this.view.setTag(this);
	}

	@Override
	public void onDrawableLoaded(Drawable result) {
		if (this.view.getTag() == this) {
			this.view.setImageDrawable(result);
		}
	}

}
