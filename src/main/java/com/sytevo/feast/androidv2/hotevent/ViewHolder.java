/*
 * Holds a list cell's banner, title and duration views, kept as the cell's tag so a recycled cell
 * can reuse them without new lookups.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView bannerImage;
    public TextView titleText;
    public TextView durationText;
}
