package com.sytevo.feast.androidv2.huazi;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list cell's banner, title and period views, and is stored as that cell's tag.
 */
class CellHolder {
	
	ImageView imageView;
	TextView titleView;
	TextView durationView;
	
}
