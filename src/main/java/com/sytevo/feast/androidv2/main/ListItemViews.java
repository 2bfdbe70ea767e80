/*
 * Holds the name, address and distance text views plus the image of one shop row.
 */
package com.sytevo.feast.androidv2.main;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemViews {
    TextView nameText;
    TextView addressText;
    ImageView image;
    TextView distanceText;
}
