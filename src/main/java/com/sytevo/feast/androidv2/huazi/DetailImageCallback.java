/*
 * Puts the drawable loaded for the detail screen into its banner ImageView. The fragment reference
 * is kept, but only the view is used.
 */
package com.sytevo.feast.androidv2.huazi;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rocks.wildmud.android.libs.DrawableCallback;

class DetailImageCallback implements DrawableCallback {
	final BaoBaoDetailFragment fragment;
	final ImageView view;
	
	DetailImageCallback(BaoBaoDetailFragment baoBaoDetailFragment,
			ImageView imageView) {
		this.fragment = baoBaoDetailFragment;
		this.view = imageView;
	}

	@Override
	public void onDrawableLoaded(Drawable result) {
		view.setImageDrawable(result);
	}
}
