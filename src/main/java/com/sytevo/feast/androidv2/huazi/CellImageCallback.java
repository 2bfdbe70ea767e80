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

	CellImageCallback( ListDataSource dataSource, ImageView idv) {
		this.dataSource = dataSource;
		this.view = idv;
	}

	@Override
	public void onDrawableLoaded(Drawable result) {
		this.view.setImageDrawable(result);
	}

}
