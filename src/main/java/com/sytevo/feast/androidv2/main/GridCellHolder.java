/*
 * Caches one benefit grid row's three image buttons, three images and three labels, kept as the
 * row view's tag so recycled rows skip findViewById.
 */
package com.sytevo.feast.androidv2.main;

import android.widget.ImageView;
import android.widget.TextView;

class GridCellHolder {
	ImageView homeBtn1;
	ImageView homeBtn2;
	ImageView homeBtn3;
	ImageView homeIv1;
	ImageView homeIv2;
	ImageView homeIv3;
	TextView homeTv1;
	TextView homeTv2;
	TextView homeTv3;
}
