/*
 * Kept in a cell's tag so a recycled cell reuses its image view without another lookup.
 */
package com.sytevo.feast.androidv2.shop;

import android.widget.ImageView;

class CellViewHolder {
	ImageView imageView = null;
}
